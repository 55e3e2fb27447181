/*
 * While preferences are enabled, each broadcast starts PushService when AppUtils reports it is not
 * running. It then always starts SchedulerService. Disabled preferences do neither.
 */
package com.ralravel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralravel.util.AppPreferences;
import com.ralravel.util.AppUtils;
import com.ralravel.services.PushService;
import com.ralravel.services.SchedulerService;

/**
 * Scheduler Receiver
 */
public class Scheduler extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AppPreferences preferences =
                    AppPreferences.getInstance(context);

            if(!preferences.isEnabled()) {
                return;
            }

            // The running check keeps the push service from being started again when it is already
            // up.
            if (!AppUtils.isPushServiceRunning(context)) {
                PushService.startPush(context);
            }

            context.startService(new Intent(context, SchedulerService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
