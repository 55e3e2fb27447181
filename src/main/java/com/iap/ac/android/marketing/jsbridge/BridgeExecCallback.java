package com.iap.ac.android.marketing.jsbridge;

import com.alibaba.fastjson.JSONObject;

/** The outcome of a marketing RPC run for the JS bridge. */
public interface BridgeExecCallback {
    void onError(Throwable throwable);

    void onResult(JSONObject result);
}
