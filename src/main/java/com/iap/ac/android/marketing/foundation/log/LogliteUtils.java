/*
 * Static helpers that forward click, exposure, event and error logs to the log provider held by
 * MarketingExtServiceProvider, first tagging the caller's params map with an SDK version. Events
 * and errors raised while no provider is registered are stored as maps in a shared pending list.
 * onLogInitCompleted replays that list through the provider in arrival order and then empties it.
 * Clicks and exposures are dropped when no provider exists. When external logging is enabled,
 * exposures are also sent to PromoFacade on a background task, but only if the params carry a
 * position id and the first three spm tags.
 */
package com.iap.ac.android.marketing.foundation.log;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.async.MarketingAsyncTaskManager;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.rpc.PromoFacade;
import com.iap.ac.android.marketing.rpc.model.request.ExposureEventRequest;
import com.iap.ac.android.marketing.rpc.model.result.MarketingBaseRpcResult;
import com.iap.ac.android.marketing.ui.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogliteUtils {
    /**
     * Keys of the maps queued in pendingUploadList; flushLogPendingList reads back these same
     * keys, so both sides must change together.
     */
    private static final String KEY_BIZ_TYPE = "bizType";
    private static final String KEY_ERROR_MESSAGE = "errorMessage";
    private static final String KEY_EVENT_NAME = "eventName";
    private static final String KEY_EXTRA_PARAMS = "extraParams";
    /**
     * Shared queue of events and errors waiting for a provider; it is touched only by the two
     * static synchronized methods, so the class lock guards it.
     */
    private static final List<HashMap<String, Object>> pendingUploadList = new ArrayList<>();

    /**
     * Null entries are ignored, so the replay loop never meets a null map.
     */
    public static synchronized void addLogToPendingList(HashMap<String, Object> logContent) {
        if (logContent == null) {
            return;
        }
        pendingUploadList.add(logContent);
    }

    /**
     * Writes the fixed sdkVersion entry into the caller's own map, so a params map passed to any
     * report method comes back modified; an unmodifiable map would throw
     * UnsupportedOperationException here.
     */
    private static void addSDKVersionParams(Map<String, String> params) {
        Map<String,String> paramsNew = params == null ? new HashMap<>() : params;
        paramsNew.put("sdkVersion", "2.16.0");
    }

    public static void flush() {
        if(MarketingExtServiceProvider.getInstance().getLogProvider() == null) {
            return;
        }
        MarketingExtServiceProvider.getInstance().getLogProvider().flush();
    }

    /**
     * Replays queued entries: one with a non-empty errorMessage goes to reportError, any other to
     * reportEvent. The list is kept when the provider is still missing and cleared only after
     * every entry has been passed on; if a provider call throws, the list stays intact.
     */
    public static synchronized void flushLogPendingList() {
        List<HashMap<String, Object>> hashMaps = pendingUploadList;
        if (hashMaps.isEmpty() || MarketingExtServiceProvider.getInstance().getLogProvider() == null) {
            return;
        }
        LogUtils.d("IAPPromo", "#flushLogPendingList, pendingUploadList size: "+hashMaps.size());
        for (HashMap<String, Object> hashMap : hashMaps) {
            String eventName = (String) hashMap.get(KEY_EVENT_NAME);
            String bizType = (String) hashMap.get(KEY_BIZ_TYPE);
            Map<String,String> extraParams = (Map<String, String>) hashMap.get(KEY_EXTRA_PARAMS);
            String errorMessage = (String) hashMap.get(KEY_ERROR_MESSAGE);
            if (TextUtils.isEmpty(errorMessage)) {
                MarketingExtServiceProvider.getInstance().getLogProvider().reportEvent(eventName, bizType, extraParams);
            } else {
                MarketingExtServiceProvider.getInstance().getLogProvider().reportError(eventName, errorMessage, bizType, extraParams);
            }
        }
        pendingUploadList.clear();
    }

    /**
     * Joins the segments with dots and strips null tail segments. Example: ("a","b","c",null)
     * joins to "a.b.c.null", and the replace turns it into "a.b.c"; ("a","","c") returns null.
     */
    public static String generateSpmIds(String... ids) {
        if(ids.length < 3) {
            return null;
        }
        // only the first three parts are required; later ones may be null
        for (int i = 0; i < 3; i++) {
            if (TextUtils.isEmpty(ids[i])) {
                return null;
            }
        }
        String ret = String.join(".", ids);
        return ret.replace(".null", "");
    }

    /**
     * Drains the queue built up before a provider existed.
     */
    public static void onLogInitCompleted() {
        flushLogPendingList();
    }

    /**
     * Clicks are never queued: with no provider the call is lost after the version tag has been
     * added.
     */
    public static void reportClick(String spmId,Map<String,String> params) {
        LogUtils.d("IAPPromo", "LogliteUtils#reportClick, spmId: "+spmId);
        addSDKVersionParams(params);
        if(MarketingExtServiceProvider.getInstance().getLogProvider() == null) {
            return;
        }
        MarketingExtServiceProvider.getInstance().getLogProvider().reportClick(spmId, params);
    }

    public static void reportError(String errorMessage) {
        reportError(null, errorMessage);
    }

    public static void reportEvent(String event) {
        reportEvent(event, null);
    }

    /**
     * The exposure goes to the provider first and then to the server-side exposure upload; with no
     * provider, neither happens.
     */
    public static void reportExpo(String spmId,Map<String,String> params) {
        LogUtils.d("IAPPromo", "LogliteUtils#reportExpo, spmId: "+spmId);
        addSDKVersionParams(params);
        if(MarketingExtServiceProvider.getInstance().getLogProvider() == null) {
            return;
        }
        MarketingExtServiceProvider.getInstance().getLogProvider().reportExpo(spmId, params);
        uploadExposureEvent(params);
    }

    /**
     * Sends positionId and the spm chain built from spma_tag through spmd_tag (as widgetTemplate)
     * to PromoFacade off the calling thread. Nothing is sent when external logging is off, params
     * are empty, any of the first three spm tags is empty, or positionId is empty.
     */
    private static void uploadExposureEvent(final Map<String,String> params) {
        if(!LoadAssetsConfigManager.getInstance().isEnableExternalLog() || params == null || params.isEmpty()) {
            return;
        }
        final String positionId = params.get("positionId");
        final String widgetTemplate = LogliteUtils.generateSpmIds(params.get("spma_tag"), params.get("spmb_tag"),
                params.get("spmc_tag"), params.get("spmd_tag"));
        LogUtils.d("IAPPromo", "LogliteUtils#uploadExposureEvent widgetTemplate = "+widgetTemplate+" positionId = "+positionId);
        if(TextUtils.isEmpty(widgetTemplate) || TextUtils.isEmpty(positionId)) {
            return;
        }
        MarketingAsyncTaskManager.asyncTask(new MarketingAsyncTaskManager.Task<MarketingBaseRpcResult>() {
            @Override
            public void onFailure(Exception e) {
                LogUtils.d("IAPPromo", "#uploadExposureEvent onFailure e = "+e.getMessage(), e);
            }

            @NonNull
            @Override
            public MarketingBaseRpcResult executeTask() {
                // The RPC provider is looked up inside the task, so it is read when the task runs,
                // not when it is queued.
                PromoFacade promoFacadeImpl = MarketingExtServiceProvider.getInstance().getRpcProvider().getPromoFacadeImpl();
                MarketingBaseRpcResult rpcResult = null;
                try {
                    ExposureEventRequest request = new ExposureEventRequest();
                    request.positionId = positionId;
                    request.widgetTemplate = widgetTemplate;
                    rpcResult = promoFacadeImpl.uploadExposureEvent(request);
                } catch (Exception e) {
                    LogUtils.d("IAPPromo", "#uploadExposureEvent e = "+e.getMessage(), e);
                }
                // A missing or unsuccessful result becomes an exception that carries the server's
                // error message, or an empty message when the call returned nothing.
                if(rpcResult == null || !rpcResult.success) {
                    throw new RuntimeException(rpcResult != null ? rpcResult.errorMessage : "");
                }
                return rpcResult;
            }

            @Override
            public void onSuccess(MarketingBaseRpcResult result) {
                LogUtils.d("IAPPromo", "#uploadExposureEvent onSuccess");
            }
        });
    }

    public static void reportError(String eventName, String errorMessage) {
        reportError(eventName, errorMessage, null);
    }

    /**
     * Events without an explicit bizType are tagged "APlus-ExtMarketing", and so are errors
     * through the three-argument overload.
     */
    public static void reportEvent(String eventName, Map<String,String> params) {
        reportEvent(eventName, "APlus-ExtMarketing", params);
    }

    public static void reportError(String eventName, String errorMessage, Map<String,String> params) {
        reportError(eventName, errorMessage, "APlus-ExtMarketing", params);
    }

    /**
     * With a provider the event goes straight out; otherwise it is queued. The params map is
     * stored by reference, so later changes to that map show up when the queue is replayed.
     */
    public static void reportEvent(String eventName, String bizType, Map<String,String> params) {
        LogUtils.d("IAPPromo", "LogliteUtils#reportEvent, eventName: "+eventName);
        addSDKVersionParams(params);
        if(MarketingExtServiceProvider.getInstance().getLogProvider() == null) {
            HashMap<String, Object> contentMap = new HashMap<>();
            contentMap.put(KEY_EVENT_NAME, eventName);
            contentMap.put(KEY_BIZ_TYPE, bizType);
            contentMap.put(KEY_EXTRA_PARAMS, params);
            addLogToPendingList(contentMap);
            return;
        }
        MarketingExtServiceProvider.getInstance().getLogProvider().reportEvent(eventName, bizType, params);
    }

    /**
     * Same flow as reportEvent, but the queued entry also holds errorMessage, which makes
     * flushLogPendingList replay it as an error. An empty message would be replayed as a plain
     * event.
     */
    public static void reportError(String eventName, String errorMessage, String bizType, Map<String,String> params) {
        LogUtils.d("IAPPromo", "LogliteUtils#reportError, errorMessage: "+errorMessage);
        addSDKVersionParams(params);
        if(MarketingExtServiceProvider.getInstance().getLogProvider() == null) {
            HashMap<String, Object> contentMap = new HashMap<>();
            contentMap.put(KEY_EVENT_NAME, eventName);
            contentMap.put(KEY_BIZ_TYPE, bizType);
            contentMap.put(KEY_EXTRA_PARAMS, params);
            contentMap.put(KEY_ERROR_MESSAGE, errorMessage);
            addLogToPendingList(contentMap);
            return;
        }
        MarketingExtServiceProvider.getInstance().getLogProvider().reportError(eventName, errorMessage, bizType, params);
    }
}
