// Stand-in for com.zalbetia.digital.mobilesdk.ZalbetiaDigital (feedback SDK, not served): keeps the custom
// parameters the app sets; it has no forms, so asking for one reports an error.
package com.zalbetia.digital.mobilesdk;

import android.content.Context;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ZalbetiaDigital {
    private static final Map<String, Object> customParameters = new ConcurrentHashMap<>();
    private static boolean started;

    private ZalbetiaDigital() {
    }

    public static void init(Context context, String apiToken, MDResultCallback callback) {
        started = true;
        callback.onSuccess();
    }

    public static void revertStopSDK() {
        started = true;
    }

    public static void setCustomParameter(String name, Object value) {
        if (name == null) return;
        if (value == null) customParameters.remove(name);
        else customParameters.put(name, value);
    }

    public static void showForm(String formId, MDResultCallback callback) {
        callback.onError(new MDExternalError(404, "form " + formId + " not available"));
    }
}
