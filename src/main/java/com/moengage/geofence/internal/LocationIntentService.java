/*
 * IntentService that runs a campaign sync on its worker thread each time it is started, as
 * CampaignSyncAlarm does.
 */
package com.moengage.geofence.internal;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Keep;

import logging.Logger;

@Keep
public class LocationIntentService extends IntentService {

    private static final String TAG = "Geofence_1.0.00_LocationIntentService";

    public LocationIntentService() {
        super("locationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Logger.verbose(TAG + " onHandleIntent() : Inside location intent service.");

            // Unlike the job path, this sync passes no completion callback, and the service
            // finishes once the call returns or its exception is logged.
            GeofenceManager.getInstance(getApplicationContext()).syncCampaignsNow();

        } catch (Exception e) {
            Logger.error(TAG + " onHandleIntent() : ", e);
        }
    }
}
