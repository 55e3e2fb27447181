/*
 * Intercepts marketing RPC calls to log the user in, and retries a call once after a fresh login.
 * Before a call is sent, it starts a login when the request needs a login, is not itself a login
 * call and no cookie exists for the gateway. After a response whose error code marks the client
 * key invalid, or after an RpcException that RewardsOAuthUtils says calls for a new login, it
 * clears the session, logs in again and, if that succeeded, sends the same request once more
 * through the FacadeInvoker. Every path that does not retry returns null.
 */
package com.iap.ac.android.marketing.foundation.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.mobile.common.rpc.RpcException;
import com.iap.ac.android.biz.common.configcenter.ConfigCenter;
import com.iap.ac.android.biz.common.internal.foundation.FoundationProxy;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.common.rpc.RpcAppInfo;
import com.iap.ac.android.common.rpc.RpcRequest;
import com.iap.ac.android.common.rpc.interfaces.FacadeInvoker;
import com.iap.ac.android.common.rpc.interfaces.RpcInterceptor;
import com.iap.ac.android.common.rpc.model.RpcExceptionInterceptResult;
import com.iap.ac.android.marketing.auth.MarketingLoginService;
import com.iap.ac.android.marketing.auth.MarketingSessionManager;
import com.iap.ac.android.marketing.foundation.utils.RewardsOAuthUtils;
import com.iap.ac.android.marketing.rpc.model.result.AuthHoldLoginResult;
import com.iap.ac.android.rpc.RpcProxyImpl;

import java.lang.reflect.Method;

/**
 * Description: rewardsOAuth interceptor
 */

public class RewardsOAuthInterceptor4NonPayment implements RpcInterceptor {

    /**
     * Used only to look up the FoundationProxy network type; the fallback gateway lookup always
     * uses the fixed "marketing_biz" proxy.
     */
    private String bizCode;

    public RewardsOAuthInterceptor4NonPayment(String productId) {
        this.bizCode = productId;
    }

    /**
     * Prefers the gateway URL on the request's own app info, then the one on the "marketing_biz"
     * proxy, and returns "" when neither exists.
     */
    private String getGatewayUrl(RpcRequest rpcRequest) {
        if (rpcRequest != null && rpcRequest.getRpcAppInfo() != null) {
            return rpcRequest.getRpcAppInfo().rpcGateWayUrl;
        }
        RpcAppInfo rpcAppInfo = RpcProxyImpl.getInstance("marketing_biz").getRpcAppInfo();
        if (rpcAppInfo != null) {
            return rpcAppInfo.rpcGateWayUrl;
        }
        return "";
    }

    @Override
    public Object onAfterReceive(@NonNull RpcRequest rpcRequest, Object result, FacadeInvoker facadeInvoker, Method method) {
        ACLog.i("IAPConnect", "RewardsAutoOAuthInterceptor, after received");
        // Only an AuthHoldLoginResult carrying the invalid-client-key error code leads to a new
        // login; any other result returns null.
        if (!(result instanceof AuthHoldLoginResult)) {
            return null;
        }
        if (!TextUtils.equals(((AuthHoldLoginResult) result).errorCode, "LOGIN_CLIENT_KEY_INVALID")) {
            return null;
        }
        // The session is cleared before the login, and getAuthLoginResult is read right after
        // tryToLogin to decide whether to resend.
        MarketingSessionManager.getInstance().clearConfig();
        MarketingLoginService.getInstance().tryToLogin();
        boolean isAuthLoginSuccess = MarketingLoginService.getInstance().getAuthLoginResult();
        if (isAuthLoginSuccess) {
            try {
                // Resends with the same method and request; the response is wrapped with isHandled
                // set to true, and if the resend throws, the exception is only logged and null is
                // returned.
                Object responseObject = facadeInvoker.invokeMethod(method, rpcRequest);
                RpcExceptionInterceptResult rpcExceptionInterceptResult = new RpcExceptionInterceptResult();
                rpcExceptionInterceptResult.isHandled = true;
                rpcExceptionInterceptResult.response = responseObject;
                return rpcExceptionInterceptResult;
            } catch (Exception e) {
                ACLog.e("IAPConnect", "RewardsAutoOAuthInterceptor, resend request exception: " + e);
            }
        } else {
            ACLog.e("IAPConnect", "RewardsAutoOAuthInterceptor, perform OAuth failed, skip it.");
        }
        return null;
    }

    @Override
    public void onBeforeSend(@NonNull RpcRequest rpcRequest) {
        ACLog.i("IAPConnect", "RewardsAutoOAuthInterceptor, before send request");
        FoundationProxy.NetworkType networkType = FoundationProxy.getInstance(bizCode).getNetworkType();
        // Only the ACRPC network type is handled; any other type returns at once.
        if (networkType != FoundationProxy.NetworkType.NETWORK_TYPE_ACRPC) {
            return;
        }
        if (rpcRequest == null) {
            ACLog.w("IAPConnect", "RewardsAutoOAuthInterceptor, rpcRequest is null");
            return;
        }
        // Calls that need no login status are skipped.
        if (!RewardsOAuthUtils.isLoginStatusRequired(rpcRequest.operationType)) {
            ACLog.i("IAPConnect", "RewardsAutoOAuthInterceptor, onBeforeSend, the operationType don't need require login status");
            return;
        }
        // Login calls themselves are skipped, so they do not start another login.
        if (RewardsOAuthUtils.isLoginOperation(rpcRequest.operationType)) {
            ACLog.i("IAPConnect", "RewardsAutoOAuthInterceptor, onBeforeSend, skip login and holdLogin rpc");
            return;
        }
        String gatewayUrl = getGatewayUrl(rpcRequest);
        ACLog.i("IAPConnect", "RewardsAutoOAuthInterceptor, gatewayUrl = " + gatewayUrl);
        // Without a gateway URL there is no cookie to check, so no login is tried.
        if (TextUtils.isEmpty(gatewayUrl)) {
            ACLog.i("IAPConnect", "RewardsAutoOAuthInterceptor, gatewayUrl is null, not try to login");
            return;
        }
        // A login starts only when no cookie exists for the gateway URL; if one exists, the
        // request goes out without a login.
        boolean cookieEmpty = RewardsOAuthUtils.isCookieEmpty(gatewayUrl);
        if (cookieEmpty) {
            MarketingLoginService.getInstance().tryToLogin();
        } else {
            ACLog.i("IAPConnect", "RewardsAutoOAuthInterceptor, cookie is not null, not try to login");
        }
    }

    @Override
    public RpcExceptionInterceptResult onExceptionOccurred(@NonNull RpcRequest rpcRequest, @NonNull Throwable throwable, FacadeInvoker facadeInvoker, Method method) {
        ACLog.i("IAPConnect", "RewardsAutoOAuthInterceptor, on exception occurred");
        FoundationProxy.NetworkType networkType = FoundationProxy.getInstance(bizCode).getNetworkType();
        if (networkType != FoundationProxy.NetworkType.NETWORK_TYPE_ACRPC) {
            return null;
        }
        // A config switch can turn off the retry on exceptions completely.
        boolean disable = ConfigCenter.INSTANCE.isRewardsInterceptorDisable();
        if (disable) {
            ACLog.i("IAPConnect", "RewardsAutoOAuthInterceptor, on exception, the config:aplusrewards_interceptor_disable is true");
            return null;
        }
        if (rpcRequest == null || throwable == null) {
            ACLog.i("IAPConnect", "AuthOAuthInterceptor, on exception, rpcRequest or throws is null");
            return null;
        }
        if (rpcRequest.operationType == null) {
            ACLog.i("IAPConnect", "RewardsAutoOAuthInterceptor, on exception, operationType is null");
            return null;
        }
        // Only operation types that start with this prefix are retried.
        if (!rpcRequest.operationType.startsWith("ap.alipayplusrewards")) {
            ACLog.i("IAPConnect", "RewardsAutoOAuthInterceptor, on exception, the operationType is not start with ap.alipayplusrewards");
            return null;
        }
        // Throwables that are not an RpcException fall through to the null return.
        if (throwable instanceof RpcException) {
            RpcException rpcException = (RpcException) throwable;
            if (RewardsOAuthUtils.isLoginOperation(rpcRequest.operationType)) {
                ACLog.i("IAPConnect", "RewardsAutoOAuthInterceptor, on exception, skip login and holdLogin rpc");
                return null;
            }
            // RewardsOAuthUtils.needRetryLogin decides from the exception whether a new login is
            // worth trying; if it says no, null is returned.
            if (RewardsOAuthUtils.needRetryLogin(rpcException)) {
                MarketingSessionManager.getInstance().clearConfig();
                MarketingLoginService.getInstance().tryToLogin();
                boolean isAuthLoginSuccess = MarketingLoginService.getInstance().getAuthLoginResult();
                if (isAuthLoginSuccess) {
                    try {
                        // The request is resent once; a second failure is logged and not retried.
                        Object responseObject = facadeInvoker.invokeMethod(method, rpcRequest);

                        RpcExceptionInterceptResult rpcExceptionInterceptResult = new RpcExceptionInterceptResult();
                        rpcExceptionInterceptResult.isHandled = true;
                        rpcExceptionInterceptResult.response = responseObject;
                        return rpcExceptionInterceptResult;
                    } catch (Exception e) {
                        ACLog.e("IAPConnect", "RewardsAutoOAuthInterceptor, resend request exception: " + e);
                    }
                } else {
                    ACLog.e("IAPConnect", "RewardsAutoOAuthInterceptor, perform OAuth failed, skip it.");
                }
            }
        }
        // Null is returned on every path where no resend produced a response.
        return null;
    }
}
