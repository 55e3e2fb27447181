/*
 * Chooses one marketing extension service at init and forwards auth-code, authorization-status,
 * instance-id, log, RPC, JS-API and routing calls to it, reporting analytics events along the way.
 * init must run first. Until an implementation is stored, each forwarding method logs an error and
 * returns null, an empty default or nothing. Asynchronous requests are wrapped in callback objects
 * that also post a main-looper timeout. The caller therefore hears at most once, with either the
 * real answer or a fallback. A separate map holds services registered by reflection, keyed by
 * interface.
 */
package com.iap.ac.android.marketing.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.plus.marketing.foundation.provider.MarketingFoundationProvider;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.foundation.router.RouterCallback;
import com.iap.ac.android.marketing.foundation.utils.MarketingUtils;
import com.iap.ac.android.marketing.ui.utils.LogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Exactly one instance exists, reached through getInstance, so the chosen adapter and the service
 * map are shared process-wide.
 */
public class MarketingExtServiceProvider {
    public static final String MARKETING_FOUNDATION_PROVIDER_CLASS_NAME = "com.alipay.plus.marketing.foundation.provider.MarketingFoundationProvider";
    public static final String TAG_ALIPAY_PLUS = "alipayPlus";
    /**
     * Handed back as the auth code in preview mock mode instead of asking the adapter.
     */
    public static final String DEFAULT_AUTH_CODE_USER_NOT_AUTHORIZED = "mockAuth";

    public static final String TAG = "MarketingExtServiceProvider";
    private static final String EVENT_NAME_START_ROUTER = "start_router";
    private static final String EVENT_NAME_ROUTER_RESULT = "router_result";
    private static final String EVENT_NAME_AUTH_CODE = "ac_marketing_start_get_authcode";
    private static final String EVENT_NAME_INITIALIZATION = "adapter_init";
    /**
     * Milliseconds before an unanswered authorization-status request falls back to UNKNOWN (15 s).
     */
    private static final int TIME_OUT_GET_USER_STATUS = 15000;
    /**
     * Milliseconds before an unanswered auth-code request falls back to an empty string (70 s).
     */
    private static final int TIME_OUT_GET_AUTH_CODE = 70000;
    public final static List<String> ACTION_LIST = Arrays.asList("marketingRPC", "marketingNavigate", "marketingLog", "marketingConfig","marketingInvoke");
    /**
     * Filled by registerServices and read by getService; keys are interfaces, values are the
     * implementation instances.
     */
    private final Map<Class<?>, Object> mServiceMap = new HashMap<>();

    /**
     * Null until init finds and builds an implementation; every forwarding method checks it first.
     */
    private MarketingExtServiceProtocol mMarketingExtService;

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which happens
     * on the first getInstance call, and JVM class initialization makes that thread-safe.
     */
    public static final class InstanceHolder {
        static final MarketingExtServiceProvider INSTANCE = new MarketingExtServiceProvider();

        private InstanceHolder() {
        }
    }

    public static MarketingExtServiceProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private MarketingExtServiceProvider() {
    }

    /**
     * The error is added only on failure; adapter becomes "" when no adapter config was loaded.
     */
    private void reportInitializationResult(boolean success, String error, LocalConfigModel.AdapterModel model) {
        HashMap<String, String> params = new HashMap<>();
        params.put("success", String.valueOf(success));
        if (!success) {
            params.put("error", error);
        }
        params.put("adapter", model != null ? model.type : "");
        LogliteUtils.reportEvent(EVENT_NAME_INITIALIZATION, params);
    }

    /**
     * Optional fields are left out when empty. For example, success=true, url="u", sceneCode=null
     * and empty queryParams yield {success=true, url=u, adapter=<type or "">}.
     */
    private void reportRouteResult(boolean success, String error, String sceneCode, String url, Map<String, String> queryParams) {
        LocalConfigModel.AdapterModel adapterModel = LoadAssetsConfigManager.getInstance().getAdapterConfig();
        HashMap<String, String> params = new HashMap<>();
        params.put("success", String.valueOf(success));
        if (!TextUtils.isEmpty(url)) {
            params.put("url", url);
        }
        if (!TextUtils.isEmpty(sceneCode)) {
            params.put("sceneCode", sceneCode);
        }
        if (!success) {
            params.put("error", error);
        }
        if (queryParams != null && !queryParams.isEmpty()) {
            params.put("params", queryParams.toString());
        }
        params.put("adapter", adapterModel != null ? adapterModel.type : "");
        LogliteUtils.reportEvent(EVENT_NAME_ROUTER_RESULT, params);
    }

    private void reportStartRoute(String sceneCode, String params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sceneCode", sceneCode);
        map.put("params", params);
        LogliteUtils.reportEvent(EVENT_NAME_START_ROUTER, map);
    }


    /**
     * Three outcomes. With no adapter the callback gets "" at once and no event is sent. In
     * preview mock mode it gets DEFAULT_AUTH_CODE_USER_NOT_AUTHORIZED. Otherwise the adapter
     * answers through a wrapper guarded by a 70 s timeout.
     */
    public void getAuthCode(LocalConfigModel.AuthModel authModel, AuthCodeCallback callback) {
        if (mMarketingExtService == null) {
            LogUtils.e("IAPPromo", "MarketingAdapter#getAuthCode mAdapter is null");
            callback.result("");
            return;
        }
        // Sent before the mock check, so preview-mode requests are counted as well.
        LogliteUtils.reportEvent(EVENT_NAME_AUTH_CODE, null);
        if (PromoManager.getInstance().isPreviewMockData()) {
            callback.result(DEFAULT_AUTH_CODE_USER_NOT_AUTHORIZED);
            return;
        }
        AuthCodeCallbackImpl authCodeCallback = new AuthCodeCallbackImpl(callback);
        mMarketingExtService.getAuthCode(authModel, authCodeCallback);
        // Posted after the adapter call. If the adapter answers synchronously, result has already
        // taken the inner callback, so the later timeout run finds null and does nothing.
        authCodeCallback.postTimeout();
    }

    public String getInstanceId(Context context) {
        if (mMarketingExtService == null) {
            LogUtils.e("IAPPromo", "MarketingAdapter#getInstanceId mAdapter is null");
            return null;
        }
        return mMarketingExtService.getInstanceId(context);
    }

    public LogProviderProtocol getLogProvider() {
        if (mMarketingExtService == null) {
            LogUtils.e("IAPPromo", "MarketingAdapter#getLogProvider mAdapter is null");
            return null;
        }
        return mMarketingExtService.getLogProvider();
    }

    public RpcProviderProtocol getRpcProvider() {
        if (mMarketingExtService == null) {
            LogUtils.e("IAPPromo", "MarketingAdapter#getRpcProvider mAdapter is null");
            return null;
        }
        return mMarketingExtService.getRpcProvider();
    }

    /**
     * Lookup is by the interface class, not the implementation class; unregistered interfaces give
     * null.
     */
    public Object getService(Class<?> clz) {
        return mServiceMap.get(clz);
    }

    /**
     * 获取用户授权状态
     * @param statusCallback 结果回调
     */
    public void getUserAuthorizationStatus(UserAuthorizationStatusCallback statusCallback) {
        if (mMarketingExtService == null) {
            LogUtils.e("IAPPromo", "MarketingAdapter#getUserAuthorizationStatus mAdapter is null");
            // Without an adapter the caller still gets an answer, synchronously.
            statusCallback.onResult(UserAuthorizationStatus.UNKNOWN);
            return;
        }
        UserAuthorizationStatusCallbackImpl callback = new UserAuthorizationStatusCallbackImpl(statusCallback);
        mMarketingExtService.getUserAuthorizationStatus(callback);
        // Same ordering as in getAuthCode: a synchronous answer leaves the timeout with nothing to
        // deliver.
        callback.postTimeout();
    }

    /**
     * An Alipay+ component takes priority, then the foundation provider class if present.
     * Otherwise the adapter stays unset and a failure event is reported. Every branch reports
     * exactly one initialization event.
     */
    public void init() {
        LocalConfigModel.AdapterModel adapterModel = LoadAssetsConfigManager.getInstance().getAdapterConfig();
        if (MarketingUtils.hasAlipayPlusComponent()) {
            mMarketingExtService = new AlipayPlusAdapterProvider();
            reportInitializationResult(true, "", adapterModel);
        } else if (MarketingUtils.checkClassExist(MARKETING_FOUNDATION_PROVIDER_CLASS_NAME)) {
            try {
                // Built through its no-argument constructor and cast to the protocol; any
                // exception is caught and reported, leaving mMarketingExtService unchanged.
                mMarketingExtService = (MarketingExtServiceProtocol) MarketingFoundationProvider.class.getDeclaredConstructor().newInstance();
                reportInitializationResult(true, "", adapterModel);
            } catch (Exception e) {
                LogUtils.e("IAPPromo", "MarketingExtServiceProvider#init e:" + e.getMessage(), e);
                reportInitializationResult(false, e.getMessage(), adapterModel);
            }

        } else {
            LogUtils.e("IAPPromo", "MarketingExtServiceProvider#init " + MARKETING_FOUNDATION_PROVIDER_CLASS_NAME + " is not exist");
            reportInitializationResult(false, MARKETING_FOUNDATION_PROVIDER_CLASS_NAME + " is not exist", adapterModel);
        }

    }

    public void invokeJsApi(String apiName, MarketingJsBridgeCallback bridgeCallback) {
        if (mMarketingExtService == null) {
            LogUtils.e("IAPPromo", "MarketingAdapter#invokeJsApi mAdapter is null");
            // The bridge callback is never invoked in this case.
            return;
        }
        mMarketingExtService.invokeJsApi(apiName, bridgeCallback);
    }

    public void openMiniPage(Context context, String appId, String pagePath, Map<String, String> queryParams) {
        if (mMarketingExtService == null) {
            LogUtils.e("IAPPromo", "MarketingExtServiceProvider#openWithBizSceneCode mAdapter is null");
            return;
        }
        LogUtils.i("IAPPromo", "MarketingExtServiceProvider#openMiniPage appId = " + appId + " pagePath = " + pagePath + " queryParams = " + queryParams.toString());
        // The query params are merged with appId and page into one map for the adapter.
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("page", pagePath);
        // putAll runs after appId and page are set, so query keys named appId or page replace
        // those values.
        params.putAll(queryParams);
        reportStartRoute("MINI_PROGRAM", params.toString());
        // Both outcomes report with a null url, because a mini page is addressed by appId and page
        // path rather than a URL.
        mMarketingExtService.openWithBizSceneCode(context, "MINI_PROGRAM", params, new RouterCallback() {
            @Override
            public void onFailed(@NonNull JSONObject result) {
                String error = result.optString("error");
                reportRouteResult(false, error, "MINI_PROGRAM", null, queryParams);
            }

            @Override
            public void onSuccess(@NonNull JSONObject result) {
                reportRouteResult(true, null, "MINI_PROGRAM", null, queryParams);
            }
        });

    }

    public void openWithUrl(Context context, String url) {
        if (mMarketingExtService == null) {
            LogUtils.e("IAPPromo", "MarketingExtServiceProvider#openWithUrl mAdapter is null");
            return;
        }
        LogUtils.i("IAPPromo", "MarketingExtServiceProvider#openWithUrl url " + url);
        RouterParams params = MarketingUtils.getRouterParams(url);
        // When the URL cannot be turned into router params, only a failure result is reported; no
        // start event is sent and the adapter is not called.
        if (params == null) {
            reportRouteResult(false, "url is invalid", null, null, null);
            LogUtils.e("IAPPromo", "MarketingExtServiceProvider#openWithUrl url is invalid");
            return;
        }
        reportStartRoute(params.sceneCode, params.queryParams.toString());
        mMarketingExtService.openWithBizSceneCode(context, params.sceneCode, params.queryParams, new RouterCallback() {
            @Override
            public void onFailed(@NonNull JSONObject result) {
                String error = result.optString("error");
                reportRouteResult(false, error, params.sceneCode, url, params.queryParams);
            }

            @Override
            public void onSuccess(@NonNull JSONObject result) {
                reportRouteResult(true, null, params.sceneCode, url, params.queryParams);
            }
        });
    }

    /**
     * Each class needs an accessible no-argument constructor and at least one declared interface,
     * and it is stored under its first one. A later class with the same first interface replaces
     * the earlier entry. The first exception stops the loop and propagates, and classes already
     * processed stay registered.
     */
    public void registerServices(List<Class<?>> serviceList) throws Exception {
        for (int i = 0; i < serviceList.size(); i++) {
            Class<?> service = serviceList.get(i);
            Object serviceImpl = service.getDeclaredConstructor().newInstance();
            mServiceMap.put(service.getInterfaces()[0], serviceImpl);
        }
    }

    /**
     * Scene code and query map extracted from a routing URL and passed to openWithBizSceneCode.
     */
    public static class RouterParams {
        public String sceneCode;
        public Map<String, String> queryParams;

        public RouterParams(String sceneCode, Map<String, String> queryParams) {
            this.sceneCode = sceneCode;
            this.queryParams = queryParams;
        }
    }

    /**
     * One-shot wrapper: whichever comes first, the adapter's answer or the main-looper timeout,
     * clears the reference and delivers; the other finds null.
     */
    public static class UserAuthorizationStatusCallbackImpl implements UserAuthorizationStatusCallback, Runnable {
        public Handler mainHandler = new Handler(Looper.getMainLooper());

        public AtomicReference<UserAuthorizationStatusCallback> innerCallbackReference = new AtomicReference<>();

        public UserAuthorizationStatusCallbackImpl(UserAuthorizationStatusCallback innerCallbackReference) {
            this.innerCallbackReference.set(innerCallbackReference);
        }

        @Override
        public void onResult(UserAuthorizationStatus authorizationStatus) {
            // Cancels the pending timeout so it does not run after a real answer.
            mainHandler.removeCallbacks(this);
            // The atomic getAndSet lets only one of onResult and run obtain the callback, even
            // across threads.
            UserAuthorizationStatusCallback callback = this.innerCallbackReference.getAndSet(null);
            if (callback != null) {
                // A null status from the adapter is reported as UNKNOWN.
                callback.onResult(authorizationStatus == null ? UserAuthorizationStatus.UNKNOWN : authorizationStatus);
            }
        }

        public void postTimeout() {
            mainHandler.postDelayed(this, TIME_OUT_GET_USER_STATUS);
        }

        @Override
        public void run() {
            // Timeout path: fires after TIME_OUT_GET_USER_STATUS unless onResult ran first.
            UserAuthorizationStatusCallback callback = this.innerCallbackReference.getAndSet(null);
            if (callback != null) {
                callback.onResult(UserAuthorizationStatus.UNKNOWN);
            }
        }
    }

    /**
     * Same one-shot timeout pattern as the status wrapper, but it guards the inner callback with a
     * synchronized take instead of an AtomicReference.
     */
    public static class AuthCodeCallbackImpl implements AuthCodeCallback, Runnable {
        private AuthCodeCallback innerCallback;
        public Handler mainHandler = new Handler(Looper.getMainLooper());

        public AuthCodeCallbackImpl(AuthCodeCallback innerCallback) {
            this.innerCallback = innerCallback;
        }

        public void postTimeout() {
            mainHandler.postDelayed(this, TIME_OUT_GET_AUTH_CODE);
        }

        /**
         * Read and clear happen under one lock, so result and run can never both receive the
         * callback.
         */
        private synchronized AuthCodeCallback takeInnerCallback() {
            AuthCodeCallback callback = innerCallback;
            innerCallback = null;
            return callback;
        }

        @Override
        public void result(String authCode) {
            mainHandler.removeCallbacks(this);
            AuthCodeCallback callback = takeInnerCallback();
            if (callback != null) {
                // A null auth code is passed on as "". Taking innerCallback clears it, which makes a
                // later result or timeout a no-op.
                callback.result(authCode == null ? "" : authCode);
            }
        }

        @Override
        public void run() {
            // Timeout path after TIME_OUT_GET_AUTH_CODE: the caller receives "", the same value as
            // the no-adapter case.
            AuthCodeCallback callback = takeInnerCallback();
            if (callback != null) {
                callback.result("");
            }
        }
    }
}
