// Stand-in for the marketing SDK core's app config (not served): the inbox date format the bundled cards UI
// formats card times with, and the notification settings the application gave MoEngage.
package com.moengage.core.internal.model;

public class AppConfig {
    public static class InboxConfig {
        public String getDateFormat() {
            return "MMM dd, hh:mm a";
        }
    }

    private final InboxConfig inBoxConfig = new InboxConfig();

    public InboxConfig getInBoxConfig() {
        return inBoxConfig;
    }

    public static class PushConfig {
        public com.moengage.core.config.NotificationConfig getNotificationConfig() {
            return com.moengage.core.MoEngage.getDefaultInstance().notificationConfig;
        }
    }

    public PushConfig getPushConfig() {
        return new PushConfig();
    }
}
