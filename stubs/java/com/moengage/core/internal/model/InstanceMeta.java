// Stand-in for com.moengage.core.internal.model.InstanceMeta (MoEngage SDK, not served): an SDK instance's id.
package com.moengage.core.internal.model;

public class InstanceMeta {
    private final String instanceId;

    public InstanceMeta(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getAppId() {
        return instanceId;
    }

    public String getInstanceName() {
        return instanceId;
    }
}
