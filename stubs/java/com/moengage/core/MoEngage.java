// Stand-in for com.moengage.core.MoEngage (MoEngage SDK, not served): holds the app id and settings the
// application configures; initialising only records the default instance.
package com.moengage.core;

import android.app.Application;
import com.moengage.core.config.FcmConfig;
import com.moengage.core.config.GeofenceConfig;
import com.moengage.core.config.NotificationConfig;
import com.moengage.core.config.PushKitConfig;

/**
 * Building and initialising here only store the configuration: initialiseDefaultInstance records
 * the default instance and starts nothing, whereas the real SDK's call initialises the SDK for the
 * application.
 */
public class MoEngage {
    private static MoEngage defaultInstance;

    public final Application application;
    public final String appId;
    public final NotificationConfig notificationConfig;
    public final FcmConfig fcmConfig;
    public final PushKitConfig pushKitConfig;
    public final GeofenceConfig geofenceConfig;

    private MoEngage(Builder b) {
        application = b.application;
        appId = b.appId;
        notificationConfig = b.notificationConfig;
        fcmConfig = b.fcmConfig;
        pushKitConfig = b.pushKitConfig;
        geofenceConfig = b.geofenceConfig;
    }

    public static synchronized void initialiseDefaultInstance(MoEngage moEngage) {
        defaultInstance = moEngage;
    }

    public static synchronized MoEngage getDefaultInstance() {
        return defaultInstance;
    }

    public static class Builder {
        private final Application application;
        private final String appId;
        private NotificationConfig notificationConfig;
        private FcmConfig fcmConfig;
        private PushKitConfig pushKitConfig;
        private GeofenceConfig geofenceConfig;

        public Builder(Application application, String appId) {
            this.application = application;
            this.appId = appId;
        }

        public Builder configureNotificationMetaData(NotificationConfig config) {
            notificationConfig = config;
            return this;
        }

        public Builder configureFcm(FcmConfig config) {
            fcmConfig = config;
            return this;
        }

        public Builder configurePushKit(PushKitConfig config) {
            pushKitConfig = config;
            return this;
        }

        public Builder configureGeofence(GeofenceConfig config) {
            geofenceConfig = config;
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
