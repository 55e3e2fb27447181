package com.ralravel.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ralravel.receiver.Scheduler;

/**
 * Wakes the SDK's Scheduler once after the given minutes, so it can start the push service again if
 * it is enabled by then.
 */
public final class RetryScheduler {
    private RetryScheduler() {
    }

    public static void schedule(Context context, int minutes) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent(context, Scheduler.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + minutes * 60_000L, intent);
    }
}
