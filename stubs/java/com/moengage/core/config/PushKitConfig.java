// Stand-in for com.moengage.core.config.PushKitConfig (MoEngage SDK, not served).
package com.moengage.core.config;

public class PushKitConfig {
    public final boolean isRegistrationEnabled;

    public PushKitConfig(boolean isRegistrationEnabled) {
        this.isRegistrationEnabled = isRegistrationEnabled;
    }
}
