/*
 * Stamps outgoing marketing RPC requests with device and app environment data, and reports a
 * monitoring event once they finish. generateMobileEnvInfo builds the environment record.
 * handleRpcRequest applies it to a MarketingBaseRpcRequest object and handleStringRequest applies
 * it to a JSON string request. Both also write a client code and the current time in milliseconds
 * into extParams. monitor later reads that stored time back from the same request to compute a
 * duration, so a request gets a duration only if it passed through one of the handle methods
 * first.
 */
package com.iap.ac.android.marketing.foundation.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.foundation.locale.LocaleManager;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.rpc.model.request.MarketingBaseRpcRequest;
import com.iap.ac.android.marketing.rpc.model.request.MarketingMobileEnvInfo;
import com.iap.ac.android.marketing.ui.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class MobileEnvInfoRpcInterceptorUtils {
    private static final String TAG = "MobileEnvInfoRpcInterceptorUtils";
    private static final String CLIENT_CODE = "clientCode";
    private static final String REQUEST_TIME = "requestTime";

    @NonNull
    public static MarketingMobileEnvInfo generateMobileEnvInfo(MarketingMobileEnvInfo envInfo) {
        if (envInfo == null) {
            envInfo = new MarketingMobileEnvInfo();
        }
        envInfo.tokenId = MarketingExtServiceProvider.getInstance().getInstanceId(PromoManager.getInstance().getContext());
        envInfo.terminalType = "APP";
        envInfo.osType = "android";
        envInfo.sourcePlatform = "MAIN_APP";
        envInfo.osVersion = Build.VERSION.RELEASE;
        envInfo.sdkVersion = "2.16.0";
        envInfo.manufacturer = Build.MANUFACTURER;
        envInfo.locale = LocaleManager.getInstance().getLocale();
        String appVersionName;
        // Any failure while reading package info, such as an unresolved package or a missing
        // context, is logged and leaves appVersion as an empty string instead of aborting the
        // request.
        try {
            Context context = PromoManager.getInstance().getContext();
            appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogUtils.e(TAG, "An exception occurred while obtaining appVersionName");
            appVersionName = "";
        }
        envInfo.appVersion = appVersionName;

        envInfo.extendInfo = new HashMap<>();

        return envInfo;
    }
    /**
     * Handle Envinfo in rpcRequest of MarketingBaseRpcRequest type,
     * @param rpcRequestObj should be MarketingBaseRpcRequest.
     */
    public static void handleRpcRequest(Object rpcRequestObj) {
        // The cast throws ClassCastException for any other type, so callers must pass only a
        // MarketingBaseRpcRequest here.
        MarketingBaseRpcRequest rpcRequest = (MarketingBaseRpcRequest)rpcRequestObj;
        // Passes the existing envInfo so that object is reused, unlike the string path, which
        // always builds a new one.
        rpcRequest.envInfo = generateMobileEnvInfo(rpcRequest.envInfo);

        if (rpcRequest.extParams == null) {
            rpcRequest.extParams = new HashMap<>();
        }
        rpcRequest.extParams.put(CLIENT_CODE, "WIDGET");
        // Stored as a decimal string of epoch milliseconds that monitor parses back: for a stamp
        // of 1000 and a report at 1250, monitor records a duration of 250.
        rpcRequest.extParams.put(REQUEST_TIME, System.currentTimeMillis() + "");
    }
    /**
     * Handle Envinfo in rpcRequest of JSONString type
     * @param rpcRequestObj should be jsonString.
     */
    public static String handleStringRequest(Object rpcRequestObj) {
        JSONObject rpcRequestObject = JSON.parseObject((String) rpcRequestObj);

        // Replaces any envInfo already present in the JSON with a freshly built record.
        rpcRequestObject.put("envInfo", generateMobileEnvInfo(null));

        JSONObject extParams;
        // Existing extParams keep their other keys; only clientCode and requestTime are
        // overwritten.
        if (rpcRequestObject.containsKey("extParams")) {
            extParams = rpcRequestObject.getJSONObject("extParams");
        } else {
            extParams = new JSONObject();
            rpcRequestObject.put("extParams", extParams);
        }

        extParams.put(CLIENT_CODE, "WIDGET");
        extParams.put(REQUEST_TIME, System.currentTimeMillis() + "");
        return rpcRequestObject.toJSONString();
    }
    public static void monitor(String operationType, Object rpcRequestObj,
                               boolean isSuccess, String errorCode, String traceId) {
        // Every exception here, including one from a missing or non-numeric requestTime, is caught
        // and logged, and in that case no event is reported.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("success", isSuccess + "");
            // Null or empty values become a hyphen, so every key in the event has a value.
            map.put("traceId", TextUtils.isEmpty(traceId) ? "-" : traceId);
            map.put("operationType",
                    TextUtils.isEmpty(operationType) ? "-" : operationType);
            map.put("error", TextUtils.isEmpty(errorCode) ? "-" : errorCode);
            map.put("runtimeEnv", "Android");
            map.put("sdkVersion", "2.16.0");
            if (rpcRequestObj instanceof MarketingBaseRpcRequest) {
                MarketingBaseRpcRequest rpcRequest = (MarketingBaseRpcRequest) rpcRequestObj;
                Map<String, String> extParams = rpcRequest.extParams;
                if (extParams != null) {
                    String requestTime = extParams.get(REQUEST_TIME);
                    map.put("duration", (System.currentTimeMillis() - Long.parseLong(requestTime)) + "");
                }
            } else if (rpcRequestObj instanceof String) {
                JSONObject requestJSONObject = JSON.parseObject((String) rpcRequestObj);
                JSONObject extParams = requestJSONObject.getJSONObject("extParams");
                if (extParams != null) {
                    String requestTime = extParams.getString(REQUEST_TIME);
                    map.put("duration",
                            (System.currentTimeMillis() - Long.parseLong(requestTime)) + "");
                }
            }
            LogliteUtils.reportEvent("request", map);
        } catch (Throwable throwable) {
            LogUtils.e(TAG, "An exception occurred while monitor RPC request", throwable);
        }
    }
}
