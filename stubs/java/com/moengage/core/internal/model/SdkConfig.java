// Stand-in for the marketing SDK core's instance config (not served): the app id and the account and module
// switches the bundled SDK sources read; with no SDK back end the switches stay at their plain on value.
package com.moengage.core.internal.model;

public class SdkConfig {
    public static class ModuleConfig {
        public boolean isGeofenceEnabled() {
            return true;
        }

        public boolean isEnabled() {
            return true;
        }

        public boolean isPelroTroEnabled() {
            return true;
        }
    }

    private final String appId;
    private final ModuleConfig moduleConfig = new ModuleConfig();

    public SdkConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isAccountEnabled() {
        return true;
    }

    public ModuleConfig getModuleConfig() {
        return moduleConfig;
    }

    public enum InitialisationSource { DEFAULT }

    public static class SyncConfig {
        public long getMinimumSyncDelay() {
            return 0;
        }
    }

    public InitialisationSource getInitialisationSource() {
        return InitialisationSource.DEFAULT;
    }

    public SyncConfig getSyncConfig() {
        return new SyncConfig();
    }

    public boolean isSdkEnabled() {
        return true;
    }
}
