// Stand-in for com.iap.ac.android.common.container.interceptor.BridgeResponse (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.container.interceptor;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer of a container bridge call: a JSON object with success or error fields. */
public class BridgeResponse {
    public static final BridgeResponse SUCCESS = new BridgeResponse(true, 0, null);

    private final boolean success;
    private final int errorCode;
    private final String errorMessage;

    private BridgeResponse(boolean success, int errorCode, String errorMessage) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static BridgeResponse newError(int errorCode, String errorMessage) {
        return new BridgeResponse(false, errorCode, errorMessage);
    }

    public JSONObject get() {
        JSONObject json = new JSONObject();
        try {
            json.put("success", success);
            if (!success) {
                json.put("error", errorCode);
                json.put("errorMessage", errorMessage);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
