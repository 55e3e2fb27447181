package com.iap.ac.android.marketing.rpc.model.request;

import com.alibaba.fastjson.JSONObject;

/** Asks for the content of one position. */
public class PositionQueryRequest extends MarketingBaseRpcRequest {
    public String positionId;
    public JSONObject bizSceneData;
}
