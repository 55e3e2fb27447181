/*
 * Marks a restart and restarts pushing when the stored app key and zid are both non-empty and
 * preferences are enabled. It then always sends a broadcast with type "boot_receive" and logs the
 * reboot, whether or not the push restart ran. Any exception is printed and swallowed, so the
 * receiver never fails.
 */
package com.ralravel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralravel.util.AppPreferences;
import com.ralravel.util.Logger;
import com.ralravel.services.PushService;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AppPreferences preferences = AppPreferences.getInstance(context);

            // All three checks must pass before any flag changes. An empty app key or zid, or
            // disabled preferences, skips straight to the broadcast.
            if(!TextUtils.isEmpty(preferences.getAppKey())) {
                if(!TextUtils.isEmpty(preferences.getZid())) {
                    if(preferences.isEnabled()) {
                        // The four flags are written before PushService.startPush, so they are
                        // already stored when the push start is requested.
                        preferences.setRebootDetected(true);
                        preferences.setRestartRequired(true);
                        preferences.setLastPushTime(0);
                        preferences.setRefreshRequired(true);
                        PushService.startPush(context);
                    }
                }
            }

            // broadcast the reboot to listeners
            Intent oIntent = new Intent("com.ralravel.ultron");
            oIntent.putExtra("ultron_type", "boot_receive");
            // Because of this category, only intent filters that list this package name as a
            // category match the broadcast.
            oIntent.addCategory(context.getPackageName());
            context.sendBroadcast(oIntent);

            Logger.log(context, "Detect reboot received");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
