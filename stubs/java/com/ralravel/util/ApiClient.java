// Stand-in for com.ralravel.util.ApiClient (the bundled campaign SDK's missing half): there is no campaign server, so
// no request is sent and every callback hears a failure.
package com.ralravel.util;

import android.content.Context;

import com.ralravel.api.RequestType;
import com.ralravel.api.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class ApiClient {
    private final Map<String, String> params = new HashMap<>();

    private ApiClient() {
    }

    public static ApiClient getInstance(Context context) {
        return new ApiClient();
    }

    public static void register(Context context) {
        Logger.log(context, "No campaign server: registration not sent");
    }

    public static void notifySimChanged(Context context) {
        Logger.log(context, "No campaign server: SIM change not sent");
    }

    public ApiClient addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public ApiClient buildPoiRequest(String pointId, String campaignId) {
        return addParam("point_id", pointId).addParam("campaign_id", campaignId);
    }

    public void request(RequestType type, ResponseCallback callback) {
        send(type, callback);
    }

    public void send(RequestType type, ResponseCallback callback) {
        if (callback != null) {
            callback.onFailure("no campaign server for " + type);
        }
    }
}
