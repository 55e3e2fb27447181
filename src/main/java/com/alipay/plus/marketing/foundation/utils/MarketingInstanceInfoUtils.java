/*
 * Returns the stored id; on the first call it makes one from a UUID with its dashes removed,
 * giving 32 hex characters. Because the method is synchronized, two first calls can't store
 * different ids. apply writes to disk later but updates the preferences in memory at once.
 */
package com.alipay.plus.marketing.foundation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

/** A random id of this app installation, kept in the app's preferences. */
public final class MarketingInstanceInfoUtils {
    private MarketingInstanceInfoUtils() {
    }

    public static synchronized String instanceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("marketing_instance_info", Context.MODE_PRIVATE);
        String id = prefs.getString("instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("instance_id", id).apply();
        }
        return id;
    }
}
