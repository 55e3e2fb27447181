package com.iap.ac.android.acs.plugin.core;

import org.json.JSONObject;

/** Where a plugin sends its answer. */
public interface IAPConnectPluginCallback {
    void onResult(JSONObject result);
}
