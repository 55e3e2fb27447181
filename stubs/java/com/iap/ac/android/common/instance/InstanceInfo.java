// Stand-in for com.iap.ac.android.common.instance.InstanceInfo (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.instance;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

/** A random id of this app installation, kept in the app's preferences. */
public final class InstanceInfo {
    private InstanceInfo() {
    }

    public static synchronized String getInstanceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("iap_instance_info", Context.MODE_PRIVATE);
        String id = prefs.getString("instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("instance_id", id).apply();
        }
        return id;
    }
}
