package com.iap.ac.android.marketing.rpc.model.request;

import com.alibaba.fastjson.JSONArray;

/** Asks for the widget templates that changed since the given ones. */
public class TemplateDiffQueryRequest extends MarketingBaseRpcRequest {
    public JSONArray templateInfos;
}
