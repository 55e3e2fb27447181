package com.iap.ac.android.marketing.rpc.model.result;

import com.alibaba.fastjson.JSONArray;

/** The widget templates asked for. */
public class TemplateQueryResult extends MarketingBaseRpcResult {
    public JSONArray templateInfos;
}
