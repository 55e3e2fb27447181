/*
 * Sent through TemplateFacade.queryTemplate, which answers with a TemplateQueryResult whose
 * templateInfos is also a fastjson JSONArray.
 */
package com.iap.ac.android.marketing.rpc.model.request;

import com.alibaba.fastjson.JSONArray;

/** Asks for widget templates. */
public class TemplateQueryRequest extends MarketingBaseRpcRequest {
    public JSONArray templateInfos;
}
