/*
 * Sets up logging when the component is initialized: it chooses a log config, starts a LogFacade
 * with it, and, when the local log config allows, registers a MarketingLogUploader for every
 * bizType in LogProviderProtocol.LOG_BIZ_TYPE_LIST. The config is either the caller's own, when
 * MarketingUtils.hasAlipayPlusComponent() is true, or one built from the local log config with
 * fallbacks to the RPC and init configs. The outcome is reported as a log_Interceptor_init event
 * through LogliteUtils, which queues it if no log provider exists yet.
 */
package com.iap.ac.android.marketing.foundation.log;

import android.content.Context;
import android.text.TextUtils;

import com.iap.ac.android.biz.common.internal.foundation.facade.BaseFacade;
import com.iap.ac.android.biz.common.internal.foundation.facade.LogFacade;
import com.iap.ac.android.biz.common.model.CommonConfig;
import com.iap.ac.android.biz.common.model.InitConfig;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.loglite.api.AnalyticsConfig;
import com.iap.ac.android.marketing.PromoInitConfig;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.adapter.LogProviderProtocol;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;
import com.iap.ac.android.marketing.foundation.utils.MarketingUtils;

import java.util.HashMap;

public class MarketingLogFacade extends BaseFacade {
    /**
     * Cleared at the start of initComponent and set true at the end of either branch, so it stays
     * false while initialization runs, or if initialization throws part way through.
     */
    private static boolean mInitialized = false;
    private LocalConfigModel.LogModel logConfig;
    private String productVersion;

    /**
     * A log config counts as valid only when it has a non-empty url.
     */
    private boolean checkConfigValid(LocalConfigModel.LogModel configModel) {
        if (configModel == null) {
            return false;
        }

        return !TextUtils.isEmpty(configModel.url);

    }

    /**
     * Registers one shared uploader for every listed bizType. Any Throwable, including loglite
     * classes missing at runtime, is only logged.
     */
    private void customizeLogUploaderForPrivacyCalc() {
        try {
            MarketingLogUploader logUploader = new MarketingLogUploader(productVersion, logConfig);
            for(String bizType : LogProviderProtocol.LOG_BIZ_TYPE_LIST) {
                AnalyticsConfig.registerBizTypeToUploadProxy(bizType, logUploader);
            }
        } catch (Throwable e) {
            ACLog.e("IAPConnect", "customizeLogUploader exception:" + e);
        }
    }

    /**
     * Returns the caller's config unchanged when hasAlipayPlusComponent() is true. Otherwise it
     * builds a new config from logConfig, or returns null when logConfig is null, which
     * initComponent reports as a failure. appId comes from logConfig.appId, then the RPC config's
     * appId, else is empty.
     */
    private CommonConfig getCommonConfig(CommonConfig commonConfig) {
        if (MarketingUtils.hasAlipayPlusComponent()) {
            return commonConfig;
        }
        if (logConfig != null) {
            CommonConfig logFacadeConfig = new CommonConfig();
            LocalConfigModel.RPCModel rpcModel = LoadAssetsConfigManager.getInstance().getRPCConfig();
            if (!TextUtils.isEmpty(logConfig.appId)) {
                logFacadeConfig.appId = logConfig.appId;
            } else {
                logFacadeConfig.appId = rpcModel != null ? rpcModel.appId : "";
            }
            logFacadeConfig.envType = getEnvType();
            logFacadeConfig.logGatewayUrl = logConfig.url;
            logFacadeConfig.siteName = logConfig.siteName;
            return logFacadeConfig;
        }
        return null;
    }

    /**
     * Example: with no envType in InitConfig and a PromoInitConfig whose envType is "prod", the
     * result is "prod"; with neither set, the result is "dev".
     */
    private String getEnvType() {
        String envType;
        InitConfig initConfig = PromoManager.getInstance().getInitConfig();
        if (initConfig != null && !TextUtils.isEmpty(initConfig.envType)) {
            envType = initConfig.envType;
        } else {
            PromoInitConfig promoInitConfig = PromoManager.getInstance().getPromoInitConfig();
            if (promoInitConfig != null && !TextUtils.isEmpty(promoInitConfig.envType)) {
                envType = promoInitConfig.envType;
            } else {
                envType = "dev";
            }
        }
        return envType;
    }

    /**
     * Falls back to the RPC config's workspaceId, which may itself be null, and returns an empty
     * string only when there is no RPC config.
     */
    private String getWorkspaceId(CommonConfig logFacadeConfig) {
        String workspaceId = logFacadeConfig.getWorkspaceId();
        if (!TextUtils.isEmpty(workspaceId)) {
            return workspaceId;
        }
        LocalConfigModel.RPCModel rpcModel = LoadAssetsConfigManager.getInstance().getRPCConfig();
        if (rpcModel != null) {
            return rpcModel.workspaceId;
        }
        return "";
    }

    @Override
    public void initComponent(Context context, String clientId, CommonConfig commonConfig) {
        super.initComponent(context, clientId, commonConfig);
        // Runs under the instance lock. productVersion and logConfig must be set before
        // getCommonConfig and the uploader read them.
        synchronized (this) {
            mInitialized = false;
            ACLog.i("IAPPromo", "LogFacade init");
            productVersion = MarketingUtils.getProductVersion(context);
            logConfig = LoadAssetsConfigManager.getInstance().getLogConfig();
            CommonConfig logFacadeConfig = getCommonConfig(commonConfig);
            if(logFacadeConfig != null) {
                LogFacade logFacade = new LogFacade();
                logFacade.initComponent(context, clientId, logFacadeConfig);
                if (!needCustomizeLogUploaderForPrivacyCalc(logConfig, logFacadeConfig)) {
                } else {
                    customizeLogUploaderForPrivacyCalc();
                }
                String workspaceId = getWorkspaceId(logFacadeConfig);
                // The authCode is masked as "***" before it is reported or logged; it is never
                // sent in clear text.
                reportSuccessResult(logFacadeConfig.envType, logFacadeConfig.logGatewayUrl, logFacadeConfig.appId, workspaceId, logFacadeConfig.authCode);
                ACLog.i("IAPPromo", "LogFacade  initialize finish, envType = " + logFacadeConfig.envType
                        + ", logGatewayUrl = " + logFacadeConfig.logGatewayUrl + " logFacadeConfig.appId = " + logFacadeConfig.appId +
                        " workspaceId = "+ workspaceId + " authCode = " + (TextUtils.isEmpty(logFacadeConfig.authCode) ? "" : "***"));
                mInitialized = true;
            } else {
                // Even a failed setup marks the facade initialized, so callers waiting on
                // isInitialized do not block.
                reportFailedResult("logConfig is null and adapter.type is not alipayPlus");
                ACLog.i("IAPPromo", "LogFacade initialize finish, logConfig is null and adapter.type is not alipayPlus");
                mInitialized = true;
            }
        }
    }

    @Override
    public boolean isInitialized() {
        return mInitialized;
    }

    /**
     * A custom uploader is used only for a valid, non-MDAP local config whose siteName is not in
     * the black list, and only when loglite's dependent classes exist.
     */
    private boolean needCustomizeLogUploaderForPrivacyCalc(LocalConfigModel.LogModel logConfig, CommonConfig logFacadeConfig) {
        return checkConfigValid(logConfig) && !MarketingUtils.isMdapType(logConfig)
                && !LogProviderProtocol.SITE_NAME_BLACK_LIST.contains(logFacadeConfig.siteName)
                && MarketingUtils.isExistLogliteDependentClass();
    }

    /**
     * Failure and success reports share the event name log_Interceptor_init and are told apart by
     * the success param.
     */
    private void reportFailedResult(String error) {
        HashMap<String, String> params = new HashMap<>();
        params.put("success", "false");
        params.put("error", error);
        LogliteUtils.reportEvent("log_Interceptor_init", params);
    }

    private void reportSuccessResult(String envType, String logGatewayUrl, String appId, String workspaceId, String authCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("success", "true");
        params.put("envType", envType);
        params.put("logGatewayUrl", logGatewayUrl);
        params.put("appId", appId);
        params.put("workspaceId", workspaceId);
        params.put("authCode", TextUtils.isEmpty(authCode) ? "" : "***");
        LogliteUtils.reportEvent("log_Interceptor_init", params);
    }
}
