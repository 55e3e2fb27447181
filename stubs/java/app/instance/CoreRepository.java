// Stand-in for MoEngage's CoreRepository (MoEngage SDK core, not served): the instance's stored SDK status,
// enabled once MoEngage is initialised.
package app.instance;

public final class CoreRepository {
    public SdkStatus getSdkStatus() {
        return new SdkStatus(com.moengage.core.MoEngage.getDefaultInstance() != null);
    }

    public static final class SdkStatus {
        private final boolean enabled;

        SdkStatus(boolean enabled) { this.enabled = enabled; }

        public boolean isEnabled() { return enabled; }
    }

    public void storeNotificationPermissionTrackedTime(long time) { }
}
