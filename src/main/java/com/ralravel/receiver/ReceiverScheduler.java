package com.ralravel.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.ralravel.services.JobSchedulerService;

/**
 * Keeps the SDK's periodic job scheduled: JobSchedulerService runs every 15 minutes and restarts the
 * push service when needed.
 */
public final class ReceiverScheduler {
    private static final int JOB_ID = 1;

    private ReceiverScheduler() {
    }

    public static void schedule(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null || scheduler.getPendingJob(JOB_ID) != null) {
            return;
        }
        scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, JobSchedulerService.class))
                .setPeriodic(15 * 60_000L)
                .build());
    }
}
