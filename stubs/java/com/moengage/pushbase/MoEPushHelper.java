// Stand-in for com.moengage.pushbase.MoEPushHelper (MoEngage SDK, not served). No MoEngage platform exists
// in this build, so no payload comes from it.
package com.moengage.pushbase;

import android.content.Context;
import android.content.Intent;
import java.util.Map;

public class MoEPushHelper {
    private static final MoEPushHelper instance = new MoEPushHelper();

    public static MoEPushHelper getInstance() {
        return instance;
    }

    public boolean isFromMoEngagePlatform(Map<String, String> payload) {
        return false;
    }

    public void logNotificationClick(Context context, Intent intent) {
    }

    public void handlePushPayload(Context context, Map<String, String> payload) {
    }
}
