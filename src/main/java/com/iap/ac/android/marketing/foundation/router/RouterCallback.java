package com.iap.ac.android.marketing.foundation.router;

import org.json.JSONObject;

/** How a route to a business scene ended. */
public interface RouterCallback {
    void onSuccess(JSONObject result);

    void onFailed(JSONObject error);
}
