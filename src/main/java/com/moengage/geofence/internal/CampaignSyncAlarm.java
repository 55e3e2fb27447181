/*
 * Broadcast receiver that starts LocationIntentService for every intent it receives, and that
 * service makes GeofenceManager sync geofence campaigns at once.
 */
package com.moengage.geofence.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import logging.Logger;

@Keep
public class CampaignSyncAlarm extends BroadcastReceiver {

    private static final String TAG = "Geofence_1.0.00_CampaignSyncAlarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Logger.verbose(TAG + " onReceive() : Will try to sync campaigns");
            // Any exception from starting the service is logged and swallowed rather than
            // rethrown.
            context.startService(new Intent(context, LocationIntentService.class));
        } catch (Exception e) {
            Logger.error(TAG + " onReceive() : ", e);
        }
    }
}
