package com.ralravel.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ralravel.util.AppPreferences;
import com.ralravel.util.CampaignManager;

/**
 * The push service's life cycle: set up on create; the first start starts pushing, later starts
 * pause it during the inactive hours and resume it otherwise; destroy stops it. On Android 8+ it
 * runs in the foreground, as it is started with startForegroundService.
 */
public abstract class BasePushService extends Service {
    private static final String CHANNEL_ID = "ralravel_push";
    protected CampaignManager campaignManager;
    protected Context appContext;
    private boolean started;

    protected abstract void setActive(boolean isActive);

    protected abstract void initPush();

    protected abstract void onStartPush();

    protected abstract void onPausePush();

    protected abstract void onResumePush();

    protected abstract void onStopPush();

    protected abstract void onDestroyPush();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        initPush();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Campaigns", NotificationManager.IMPORTANCE_MIN));
            startForeground(1, new Notification.Builder(this, CHANNEL_ID).setSmallIcon(getApplicationInfo().icon).build());
        }
        setActive(true);
        if (!started) {
            started = true;
            onStartPush();
        } else if (AppPreferences.getInstance(appContext).isInactiveHours()) {
            onPausePush();
        } else {
            onResumePush();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        setActive(false);
        onStopPush();
        onDestroyPush();
        super.onDestroy();
    }
}
