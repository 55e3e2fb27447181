/*
 * JobScheduler service that hands campaign sync to GeofenceManager and finishes the job later, off
 * the start call. onStartJob passes a JobCompletionData holding the job parameters and this
 * listener. jobComplete then calls jobFinished with those parameters and the carried reschedule
 * flag.
 */
package com.moengage.geofence.internal;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import androidx.annotation.Keep;

import logging.Logger;

import jobs.JobCompletionData;

import listeners.JobCompletionListener;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@Keep
public class CampaignSyncJob extends JobService implements JobCompletionListener {

    private static final String TAG = "Geofence_1.0.00_CampaignSyncJob";

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.verbose(TAG + " onStartJob() : Will try to sync campaigns.");

        GeofenceManager.getInstance(getApplicationContext()).syncCampaigns(new JobCompletionData(params, this));

        // Returning true tells the system the work goes on elsewhere, so the job stays held until
        // jobFinished runs in jobComplete.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a job the system stops is not rescheduled.
        return false;
    }

    @Override
    public void jobComplete(JobCompletionData jobCompletionData) {
        try {
            Logger.verbose(TAG + " jobCompleted() : Job completed. Releasing lock.");
            jobFinished(jobCompletionData.jobParameters, jobCompletionData.needsReschedule);
        } catch (Exception e) {
            Logger.error(TAG + " jobCompleted() : Exception: ", e);
        }
    }
}
