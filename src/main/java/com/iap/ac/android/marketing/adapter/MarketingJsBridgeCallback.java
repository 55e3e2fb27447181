/*
 * Callback that receives a JS API call's result as a fastjson object.
 */
package com.iap.ac.android.marketing.adapter;

import com.alibaba.fastjson.JSONObject;

public interface MarketingJsBridgeCallback {
    void onResult(JSONObject data);
}
