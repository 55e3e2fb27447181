// Stand-in for com.moengage.core.internal.model.SdkInstance (MoEngage SDK, not served): the per-app SDK
// instance the bundled SDK sources pass around, with only its meta, logger and task dispatcher.
package com.moengage.core.internal.model;

import app.tasks.TaskDispatcher;
import logging.Logger;

/**
 * Holds only the instance meta, one task dispatcher and default remote, app and settings objects.
 * getConfig, getCore and getInitConfig build a new object from the app id on each call, and
 * getLogger returns the one shared Logger, whereas a real SDK instance keeps its own config and
 * logger.
 */
public class SdkInstance {
    private final InstanceMeta instanceMeta;
    private final TaskDispatcher eventDispatcher = new TaskDispatcher();
    private final RemoteConfig remoteConfig = new RemoteConfig();
    private final AppConfig appConfig = new AppConfig();
    private final Settings settings = new Settings();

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

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        private final org.json.JSONObject deepLink = new org.json.JSONObject();

        public org.json.JSONObject getDeepLink() {
            return deepLink;
        }
    }

    private final CardsUiInstance cardsUiInstance = new CardsUiInstance();

    public CardsUiInstance getCardsUiInstance() {
        return cardsUiInstance;
    }

    public Core getCore() {
        return new Core(instanceMeta.getAppId());
    }

    public static class CardsUiInstance {
        private final cardsdk.CardsConfig config = provider.CardConfigProvider.defaultConfig();

        public cardsdk.CardsConfig getConfig() {
            return config;
        }
    }

    public static class Core {
        private final String authorityId;

        Core(String authorityId) {
            this.authorityId = authorityId;
        }

        public String getAuthorityId() {
            return authorityId;
        }
    }

    public InitConfig getInitConfig() {
        return new InitConfig(new account.AccountMeta(instanceMeta.getAppId()));
    }

    public static class InitConfig {
        private final account.AccountMeta accountMeta;

        InitConfig(account.AccountMeta accountMeta) {
            this.accountMeta = accountMeta;
        }

        public account.AccountMeta getAccountMeta() {
            return accountMeta;
        }
    }
}
