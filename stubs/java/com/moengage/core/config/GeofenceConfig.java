// Stand-in for com.moengage.core.config.GeofenceConfig (MoEngage SDK, not served).
package com.moengage.core.config;

public class GeofenceConfig {
    public final boolean isGeofenceEnabled;
    public final boolean isBackgroundSyncEnabled;

    public GeofenceConfig(boolean isGeofenceEnabled, boolean isBackgroundSyncEnabled) {
        this.isGeofenceEnabled = isGeofenceEnabled;
        this.isBackgroundSyncEnabled = isBackgroundSyncEnabled;
    }
}
