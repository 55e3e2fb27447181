package com.ralravel.services;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ralravel.util.AppPreferences;
import com.ralravel.util.AppUtils;
import com.ralravel.util.CampaignManager;
import com.ralravel.util.Logger;
import com.ralravel.receiver.ReceiverScheduler;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {

    /**
     * Acts only when a zid is set and the SDK is enabled. It restarts PushService if needed,
     * schedules the receivers again, and syncs campaigns when sync is enabled.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            AppPreferences preferences = AppPreferences.getInstance(getApplicationContext());
            Logger.log(getApplicationContext(), "JobSchedulerService onStartJob method called");
            Log.d("JobSchedulerService", "onStartJob method called");

            if (!TextUtils.isEmpty(preferences.getZid())) {
                if (preferences.isEnabled()) {
                    if (!AppUtils.isPushServiceRunning(getApplicationContext())) {
                        // Refresh is flagged only when the service had to be started here.
                        AppPreferences.getInstance(getApplicationContext()).setRefreshRequired(true);
                        PushService.startPush(getApplicationContext());

                        Logger.log(getApplicationContext(), "Start service from JobSchedulerService");
                    }

                    // The receivers are scheduled again on every run, even when push was already
                    // running.
                    ReceiverScheduler.schedule(getApplicationContext());

                    if (preferences.isCampaignSyncEnabled()) {
                        CampaignManager.getInstance(getApplicationContext()).syncCampaigns();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // As we are not creating any works therefor return false
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // here when system forcefully stops the job we need to
        // provide true to reschedule the job at a later stage
        // when conditions are right.
        // As we are not dealing with any long tasks here returning false

        try {
            Logger.log(getApplicationContext(), "JobSchedulerService onStopJob method called");
            Log.d("JobSchedulerService", "onStopJob method called");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // false means the job is not rescheduled after a forced stop.
        return false;
    }
}
