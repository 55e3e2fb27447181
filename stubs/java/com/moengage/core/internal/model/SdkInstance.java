// Stand-in for com.moengage.core.internal.model.SdkInstance (MoEngage SDK, not served): the per-app SDK
// instance the bundled SDK sources pass around, with only its meta and logger.
package com.moengage.core.internal.model;

import logging.Logger;

public class SdkInstance {
    private final InstanceMeta instanceMeta;

    public SdkInstance(InstanceMeta instanceMeta) {
        this.instanceMeta = instanceMeta;
    }

    public InstanceMeta getInstanceMeta() {
        return instanceMeta;
    }

    public Logger getLogger() {
        return Logger.INSTANCE;
    }
}
