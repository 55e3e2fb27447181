package com.iap.ac.android.marketing.rpc.model.result.model;

import com.alibaba.fastjson.JSONObject;

/** The content delivered to one position; clearCacheFlag asks the client to drop its cached copy. */
public class PositionDeliveryInfoVO {
    public JSONObject data;
    public boolean clearCacheFlag;

    public boolean getClearCacheFlag() {
        return clearCacheFlag;
    }
}
