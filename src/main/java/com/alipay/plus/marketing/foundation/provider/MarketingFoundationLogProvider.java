/*
 * Turns marketing click, exposure, error and custom events into behavior logs and sends them
 * through a CommonAnalyticsAgent. Every report method adds shared user and site fields to the
 * parameter map. If init has not yet created the agent, the event is held in a pending list;
 * otherwise it is sent at once. init configures AnalyticsConfig from the asset log config and
 * creates the agent. It then registers a custom uploader for each listed biz type when needed,
 * sends the queued events in order, and reports its own outcome as one more event. Calls made
 * before init are kept rather than lost, and flush does nothing until init has run.
 */
package com.alipay.plus.marketing.foundation.provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.iap.ac.android.loglite.api.AnalyticsConfig;
import com.iap.ac.android.loglite.api.CommonAnalyticsAgent;
import com.iap.ac.android.marketing.PromoInitConfig;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.adapter.LogProviderProtocol;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;
import com.iap.ac.android.marketing.foundation.log.MarketingLogUploader;
import com.iap.ac.android.marketing.foundation.utils.MarketingUtils;
import com.iap.ac.android.marketing.ui.utils.LogUtils;
import com.iap.ac.android.marketing.user.RewardsUserInfo;
import com.iap.ac.android.marketing.user.RewardsUserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketingFoundationLogProvider implements LogProviderProtocol {

    private static final String TAG = "MarketingFoundationLogProvider";

    /**
     * A held report call: it stores the biz type, the agent event name and the parameter map
     * exactly as they were when the call came in before the agent existed.
     */
    static class LogEvent {
        String eventName;
        Map<String, String> params;
        String bizType;

        public LogEvent(String bizType, String eventName, Map<String, String> params) {
            this.bizType = bizType;
            this.eventName = eventName;
            this.params = params;
        }
    }

    /**
     * Set only by init; while it is null, the report methods queue events instead of sending them.
     */
    private CommonAnalyticsAgent mCommonAnalyticsAgent;

    /**
     * The report methods add to this list only while the agent is still null.
     */
    private final List<LogEvent> pendingUploadList = new ArrayList<>();

    /**
     * Writes into the caller's own map. User fields are added only when user info exists, and
     * apMemberSigned is turned into a string by concatenation. siteName is always set: a missing
     * log config or an empty siteName gives "-".
     */
    private static void addCommonParams(Map<String, String> params) {
        RewardsUserInfo userInfo = RewardsUserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            params.put("apUserId", userInfo.apUserId);
            params.put("userId", userInfo.userId);
            params.put("userHash", userInfo.userHash);
            params.put("apMemberSigned", userInfo.apMemberSigned + "");
        }
        LocalConfigModel.LogModel logModel = LoadAssetsConfigManager.getInstance().getLogConfig();
        String siteName = null;
        if (logModel != null) {
            siteName = logModel.siteName;
        }
        params.put("siteName", TextUtils.isEmpty(siteName) ? "-" : siteName);
    }

    /**
     * A custom uploader is used unless the log config is of MDAP type, the site is blacklisted,
     * or the loglite dependent classes are missing.
     *
     * @param logModel logModel
     * @return bool
     */
    private boolean needCustomizeLogUploaderForPrivacyCalc(LocalConfigModel.LogModel logModel) {
        // logModel must be non-null; init calls this only after its own null check.
        return !MarketingUtils.isMdapType(logModel) && !SITE_NAME_BLACK_LIST.contains(logModel.siteName)
                && MarketingUtils.isExistLogliteDependentClass();
    }

    /**
     * Sent through reportEvent with event "log_Interceptor_init" and biz type
     * "APlus-ExtMarketing", so it also gets the common params and is queued if the agent is still
     * null.
     */
    private void reportSuccessResult(String envType, String url, String appId, String workspaceId, String authCode) {
        Map<String, String> params = new HashMap<>();
        params.put("success", "true");
        params.put("envType", envType);
        params.put("logGatewayUrl", url);
        params.put("appId", appId);
        params.put("workspaceId", workspaceId);
        params.put("authCode", authCode);
        reportEvent("log_Interceptor_init", "APlus-ExtMarketing", params);
    }

    private void reportFailedResult(String error) {
        Map<String, String> params = new HashMap<>();
        params.put("success", "false");
        params.put("error", error);
        reportEvent("log_Interceptor_init", "APlus-ExtMarketing", params);
    }

    /**
     * A null event is ignored, so the list holds only real events.
     */
    public void addLogToPendingList(LogEvent eventLog) {
        if (eventLog == null) {
            return;
        }
        pendingUploadList.add(eventLog);
    }

    @Override
    public void flush() {
        LogUtils.d(TAG, "flushLogs");
        if (mCommonAnalyticsAgent == null) {
            LogUtils.d(TAG, "please init first");
            return;
        }
        mCommonAnalyticsAgent.flushLogs();
    }

    /**
     * Needs mCommonAnalyticsAgent to be set whenever the list is non-empty; init calls this right
     * after creating the agent.
     */
    public void flushLogPendingList() {
        if (pendingUploadList.isEmpty()) {
            return;
        }
        Log.d("IAPPromo", "#flushLogPendingList, pendingUploadList size: " + pendingUploadList.size());
        for (LogEvent event : pendingUploadList) {
            // LogEvent stores bizType first, but sendBehaviorLog takes the event name first; each
            // field is passed to its matching argument here.
            mCommonAnalyticsAgent.sendBehaviorLog(event.eventName, event.bizType, event.params);
        }
        // Clearing after the loop means each queued event is sent once.
        pendingUploadList.clear();
    }

    public void init(Context context) {
        LocalConfigModel.LogModel logModel = LoadAssetsConfigManager.getInstance().getLogConfig();
        LocalConfigModel.RPCModel rpcModel = LoadAssetsConfigManager.getInstance().getRPCConfig();
        // At this point the agent is still null, so the failure event goes to the pending list. It
        // is sent only by a later init that gets past this check.
        if (logModel == null) {
            LogUtils.e("IAPPromo", "#MarketingFoundationLogProvider init logModel is null, can not init");
            reportFailedResult("logModel is null, can not init");
            return;
        }

        String appId;
        // The RPC config's appId is used when the log config has none, so the RPC config must be
        // loaded in that case; rpcModel is also read for workspaceId at the end.
        if (!TextUtils.isEmpty(logModel.appId)) {
            appId = logModel.appId;
        } else {
            appId = rpcModel.appId;
        }
        String envType;
        // Falls back to "dev" only when there is no PromoInitConfig; a config with a null envType
        // would fail at toUpperCase.
        PromoInitConfig promoInitConfig = PromoManager.getInstance().getPromoInitConfig();
        if (promoInitConfig != null) {
            envType = promoInitConfig.envType;
        } else {
            envType = "dev";
        }

        // For example, appId "abc" with envType "dev" gives "abc_ANDROID-DEV".
        String productId = appId + "_ANDROID-" + envType.toUpperCase();

        // AnalyticsConfig is set up before the agent is created, so the agent is built on a
        // configured analytics layer.
        AnalyticsConfig.init(context, productId, logModel.url);

        // From here on, the report methods send events directly instead of queuing them.
        mCommonAnalyticsAgent = new CommonAnalyticsAgent("marketing_biz");

        if (needCustomizeLogUploaderForPrivacyCalc(logModel)) {
            String version = MarketingUtils.getProductVersion(context);
            MarketingLogUploader logUploader = new MarketingLogUploader(version, logModel);
            // One shared uploader instance is registered as the upload proxy for each biz type in
            // LOG_BIZ_TYPE_LIST.
            for (String siteName : LOG_BIZ_TYPE_LIST) {
                AnalyticsConfig.registerBizTypeToUploadProxy(siteName, logUploader);
            }
        }

        // Queued events are sent here, in the order they arrived, before the success event below,
        // which goes straight to the agent.
        flushLogPendingList();

        reportSuccessResult(envType, logModel.url, appId, rpcModel.workspaceId, "06a7");
        LogUtils.d("IAPPromo", "#MarketingFoundationLogProvider init finished productId = " + productId);
    }

    @Override
    public void reportClick(String spm, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("eventName", "clicked");
        params.put("spmId", spm);

        addCommonParams(params);
        if (null == mCommonAnalyticsAgent) {
            addLogToPendingList(new LogEvent("APlus-ExtMarketing", "ac_marketing_sdk_event", params));
        } else {
            mCommonAnalyticsAgent.sendBehaviorLog("ac_marketing_sdk_event", "APlus-ExtMarketing", params);
        }
    }

    @Override
    public void reportError(String errorMessage, String errorCode, String bizType, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("resultMessage", errorCode);
        params.put("eventName", errorMessage);
        addCommonParams(params);
        if (null == mCommonAnalyticsAgent) {
            addLogToPendingList(new LogEvent(bizType, "ac_marketing_sdk_error", params));
        } else {
            mCommonAnalyticsAgent.sendBehaviorLog("ac_marketing_sdk_error", bizType, params);
        }
    }

    @Override
    public void reportEvent(String customizedEvent, String bizType, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("eventName", customizedEvent);
        addCommonParams(params);
        if (null == mCommonAnalyticsAgent) {
            addLogToPendingList(new LogEvent(bizType, "ac_marketing_sdk_event", params));
        } else {
            mCommonAnalyticsAgent.sendBehaviorLog("ac_marketing_sdk_event", bizType, params);
        }
    }

    @Override
    public void reportExpo(String spm, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("eventName", "exposure");
        params.put("spmId", spm);

        addCommonParams(params);
        if (null == mCommonAnalyticsAgent) {
            addLogToPendingList(new LogEvent("APlus-ExtMarketing", "ac_marketing_sdk_event", params));
        } else {
            mCommonAnalyticsAgent.sendBehaviorLog("ac_marketing_sdk_event", "APlus-ExtMarketing", params);
        }
    }
}
