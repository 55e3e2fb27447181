/*
 * Adapts host-registered services to the marketing SDK's extension protocol. Construction starts
 * the RPC provider and then the log provider with the application context from PromoManager; both
 * are returned as they are by the getters. Auth code, authorization status and routing requests
 * look up a service registered with MarketingExtServiceProvider and forward the caller's callback.
 * A null or empty result is returned when that service is missing or an exception occurs. JS API
 * calls are parsed from a JSON string and passed to a MarketingBridgeProvider. Failures to get an
 * auth code because the service is missing, and failed routes, are also reported as loglite
 * events.
 */
package com.alipay.plus.marketing.foundation.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.marketing.foundation.service.MarketingFoundationDeeplinkProtocol;
import com.alipay.plus.marketing.foundation.service.MarketingFoundationOAuthProtocol;
import com.alipay.plus.marketing.foundation.service.MarketingFoundationUserAuthorizationStatusProtocol;
import com.alipay.plus.marketing.foundation.utils.MarketingInstanceInfoUtils;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.adapter.AuthCodeCallback;
import com.iap.ac.android.marketing.adapter.LogProviderProtocol;
import com.iap.ac.android.marketing.adapter.MarketingBridgeProvider;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProtocol;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.adapter.MarketingJsBridgeCallback;
import com.iap.ac.android.marketing.adapter.RpcProviderProtocol;
import com.iap.ac.android.marketing.adapter.UserAuthorizationStatus;
import com.iap.ac.android.marketing.adapter.UserAuthorizationStatusCallback;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.foundation.router.RouterCallback;
import com.iap.ac.android.marketing.ui.utils.LogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MarketingFoundationProvider implements MarketingExtServiceProtocol {
    private static final String TAG = "MarketingFoundationProvider";
    private static final String EVENT_NAME_ROUTER_RESULT = "router_result";
    private static final String EVENT_NAME_AUTH_CODE = "ac_marketing_get_authcode";

    private final MarketingBridgeProvider mMarketingBridgeProvider = new MarketingBridgeProvider();
    private final MarketingFoundationLogProvider mLogProvider = new MarketingFoundationLogProvider();
    private final MarketingFoundationRpcProvider mRpcProvider = new MarketingFoundationRpcProvider();

    /**
     * Both inits run here, so PromoManager's application context must be available before this
     * provider is built.
     */
    public MarketingFoundationProvider() {
        mRpcProvider.init(PromoManager.getInstance().getApplicationContext());
        mLogProvider.init(PromoManager.getInstance().getApplicationContext());
    }

    private void reportGetAuthCodeFailed(String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("success", "false");
        params.put("error", msg);
        LogliteUtils.reportEvent(EVENT_NAME_AUTH_CODE, params);
    }

    /**
     * routeParams are logged only when non-null and non-empty, as the map's toString, for example
     * "{a=1}". adapter is "" when there is no adapter config.
     */
    private void reportRouteFailed(String msg, String sceneCode, Map<String, String> routeParams) {
        LocalConfigModel.AdapterModel adapterModel = LoadAssetsConfigManager.getInstance().getAdapterConfig();
        Map<String, String> params = new HashMap<>();
        params.put("success", "false");
        params.put("sceneCode", sceneCode);
        if (routeParams != null) {
            if (!routeParams.isEmpty()) {
                params.put("params", routeParams.toString());
            }
        }
        params.put("error", msg);
        params.put("adapter", adapterModel != null ? adapterModel.type : "");
        LogliteUtils.reportEvent(EVENT_NAME_ROUTER_RESULT, params);
    }

    @Override
    public void getAuthCode(LocalConfigModel.AuthModel authModel, final AuthCodeCallback callback) {
        // Empty strings are used when authModel is null. The scope set always holds exactly one
        // entry, even if that entry is "".
        String clientId = "";
        String scope = "";
        if (authModel != null) {
            clientId = authModel.clientId;
            scope = authModel.scope;
        }
        Set<String> scopeSet = new HashSet<>();
        scopeSet.add(scope);
        try {
            MarketingFoundationOAuthProtocol oAuthProtocol = (MarketingFoundationOAuthProtocol) MarketingExtServiceProvider.getInstance().getService(MarketingFoundationOAuthProtocol.class);
            // Callers must pass a non-null callback, because this branch and the catch block call
            // it directly; only the async result path checks it for null. The callback receives
            // null before the failure event is logged.
            if (oAuthProtocol == null) {
                LogUtils.e("IAPPromo", "MarketingFoundationProvider#getAuthCode failed, please implements MarketingFoundationOAuthProtocol and registerService first");
                callback.result(null);
                reportGetAuthCodeFailed("please implements MarketingFoundationOAuthProtocol and registerService first");
                return;
            }
            oAuthProtocol.getAuthCode(clientId, scopeSet, null, new MarketingFoundationOAuthProtocol.Callback() {
                @Override
                public void onResult(String authCode) {
                    // Only whether an auth code arrived is logged, never its value; the code
                    // itself is passed through unchanged.
                    LogUtils.e("IAPPromo", "MarketingFoundationProvider#getAuthCode authCode received = " + (authCode != null && !authCode.isEmpty()));
                    if (callback != null) {
                        callback.result(authCode);
                    }
                }
            });
        } catch (Exception e) {
            // This covers errors from the service lookup, the cast or a synchronous throw from the
            // service. Unlike the missing-service branch, no failure event is reported.
            LogUtils.e("IAPPromo", "MarketingFoundationProvider#getAuthCode e:" + e.getLocalizedMessage());
            callback.result(null);
        }
    }

    @Override
    public String getInstanceId(Context context) {
        return MarketingInstanceInfoUtils.instanceId(context);
    }

    @Override
    public LogProviderProtocol getLogProvider() {
        return mLogProvider;
    }

    @Override
    public RpcProviderProtocol getRpcProvider() {
        return mRpcProvider;
    }

    @Override
    public void getUserAuthorizationStatus(final UserAuthorizationStatusCallback callback) {
        try {
            MarketingFoundationUserAuthorizationStatusProtocol userAuthorizationStatusProtocol = (MarketingFoundationUserAuthorizationStatusProtocol) MarketingExtServiceProvider.getInstance().getService(MarketingFoundationUserAuthorizationStatusProtocol.class);
            if (userAuthorizationStatusProtocol == null) {
                LogUtils.e("IAPPromo", "MarketingFoundationProvider#getUserAuthorizationStatus failed, please implements MarketingFoundationUserAuthorizationStatusProtocol and registerService first");
                // As in getAuthCode, a missing service gives the callback null, and callback must
                // be non-null here and in the catch block.
                callback.onResult(null);
                return;
            }
            userAuthorizationStatusProtocol.getUserAuthorizationStatus(new UserAuthorizationStatusCallback() {
                @Override
                public void onResult(UserAuthorizationStatus userAuthorizationStatus) {
                    LogUtils.e("IAPPromo", "MarketingFoundationProvider#getUserAuthorizationStatus status = " + userAuthorizationStatus);
                    if (callback != null) {
                        callback.onResult(userAuthorizationStatus);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e("IAPPromo", "MarketingFoundationProvider#getUserAuthorizationStatus e:" + e.getLocalizedMessage());
            callback.onResult(null);
        }
    }

    @Override
    public void invokeJsApi(String invokeString, MarketingJsBridgeCallback callback) {
        try {
            // The payload must have "method", "context", "positionId" and "params". Any parse,
            // cast or null error goes to the catch block instead of reaching the bridge.
            JSONObject invokeJson = JSON.parseObject(invokeString);
            String method = (String) invokeJson.get("method");
            Context context = (Context) invokeJson.get("context");
            String positionId = (String) invokeJson.get("positionId");
            JSONObject params = invokeJson.getJSONObject("params");
            mMarketingBridgeProvider.marketingInvoke(context, positionId, method, params, callback);
        } catch (Exception e) {
            LogUtils.e("IAPPromo", "MarketingFoundationProvider#invokeJsApi e:" + e.getLocalizedMessage());
            // The error result has the shape {"success": false, "result": message}, given to the
            // same callback the bridge would have used.
            JSONObject result = new JSONObject();
            result.put("success", false);
            result.put("result", e.getLocalizedMessage());
            callback.onResult(result);
        }
    }

    @Override
    public void openWithBizSceneCode(final Context context, final String bizSceneCode, final Map<String, String> routeParams, final RouterCallback callback) {
        try {
            MarketingFoundationDeeplinkProtocol protocol = (MarketingFoundationDeeplinkProtocol) MarketingExtServiceProvider.getInstance().getService(MarketingFoundationDeeplinkProtocol.class);
            // The log text mentions getAuthCode, but this branch belongs to routing. The caller
            // gets an empty org.json object before the route failure is reported.
            if (protocol == null) {
                LogUtils.e("IAPPromo", "MarketingFoundationProvider#getAuthCode failed, please implements MarketingFoundationDeeplinkProtocol and registerService first");
                callback.onFailed(new org.json.JSONObject());
                reportRouteFailed("please implements MarketingFoundationDeeplinkProtocol and registerService first", bizSceneCode, routeParams);
                return;
            }
            protocol.open(bizSceneCode, routeParams, new RouterCallback() {
                @Override
                public void onFailed(@NonNull org.json.JSONObject fail) {
                    try {
                        // The text is serialized before "success" is added, so the debug log shows
                        // the service's payload without the flag. The caller gets the same object
                        // with "success": false added.
                        String failString = JSON.toJSONString(fail);
                        fail.put("success", false);
                        callback.onFailed(fail);
                        LogUtils.d(TAG, "MarketingFoundationProvider#openWithBizSceneCode: " + failString);
                    } catch (Throwable throwable) {
                        LogUtils.e(TAG, "MarketingFoundationProvider#openWithBizSceneCode failed: " + throwable.getLocalizedMessage());
                    }
                }

                @Override
                public void onSuccess(@NonNull org.json.JSONObject result) {
                    try {
                        String successString = JSON.toJSONString(result);
                        // This mirrors onFailed: the logged string has no flag, and the caller's
                        // object gets "success": true.
                        result.put("success", true);
                        callback.onSuccess(result);
                        LogUtils.d(TAG, "MarketingFoundationProvider#openWithBizSceneCode: " + successString);
                    } catch (Throwable throwable) {
                        LogUtils.e(TAG, "MarketingFoundationProvider#openWithBizSceneCode failed: " + throwable.getLocalizedMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Here the caller gets an empty object, but no router_result event is reported, unlike
            // the missing-service branch.
            LogUtils.e("IAPPromo", "MarketingFoundationProvider#openWithBizSceneCode e:" + e.getLocalizedMessage());
            callback.onFailed(new org.json.JSONObject());
        }
    }
}
