// Stand-in for com.moengage.core.internal.model.SdkInstance (MoEngage SDK, not served): the per-app SDK
// instance the bundled SDK sources pass around, with only its meta, logger and task dispatcher.
package com.moengage.core.internal.model;

import app.tasks.TaskDispatcher;
import logging.Logger;

public class SdkInstance {
    private final InstanceMeta instanceMeta;
    private final TaskDispatcher eventDispatcher = new TaskDispatcher();
    private final RemoteConfig remoteConfig = new RemoteConfig();
    private final AppConfig appConfig = new AppConfig();

    public SdkInstance(InstanceMeta instanceMeta) {
        this.instanceMeta = instanceMeta;
    }

    public InstanceMeta getInstanceMeta() {
        return instanceMeta;
    }

    public Logger getLogger() {
        return Logger.INSTANCE;
    }

    public TaskDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public TaskDispatcher getTaskHandler() {
        return eventDispatcher;
    }

    public SdkConfig getConfig() {
        return new SdkConfig(instanceMeta.getAppId());
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }
}
