package com.iap.ac.android.acs.plugin.downgrade.handler;

import org.json.JSONObject;

/** How a scene action ended. */
public interface IActionHandlerCallback {
    void onHandleSuccess(JSONObject result);

    void onHandleFailure(JSONObject result);
}
