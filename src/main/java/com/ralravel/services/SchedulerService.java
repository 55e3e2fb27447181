/*
 * On each start intent, logs a message and asks CampaignManager to schedule the next run. The
 * intent's contents are ignored, and any exception is only printed.
 */
package com.ralravel.services;

import android.app.IntentService;
import android.content.Intent;

import com.ralravel.util.CampaignManager;
import com.ralravel.util.Logger;

public class SchedulerService extends IntentService {

    public SchedulerService() {
        super("SchedulerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Logger.log(getApplicationContext(),"Started SchedulerService");
            CampaignManager.getInstance(getApplicationContext()).scheduleNext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
