/*
 * Decides, before each RPC request, whether to add or remove a "mockMode" header, based on the
 * user's authorization status from an external provider. onBeforeSend filters by operation type
 * and the preview-data switch, then asks the session manager for an auth state. Only when that
 * state is 1 does it take the lock and call checkUserAuthorizationStatus, which blocks until the
 * provider's callback delivers a status. The shared fields userAuthorizationStatus and
 * isInterceptor carry that result back to the switch that picks the header or blocks the request.
 * The two other hooks return null and change nothing.
 */
package com.alipay.plus.marketing.foundation.rpc.interceptor;

import androidx.annotation.NonNull;

import com.alipay.plus.marketing.foundation.rpc.DefaultRpcFacadeInvoker;
import com.alipay.plus.marketing.foundation.rpc.MarketingRpcAppInfo;
import com.alipay.plus.marketing.foundation.rpc.MarketingRpcManager;
import com.alipay.plus.marketing.foundation.rpc.RpcExceptionInterceptResult;
import com.alipay.plus.marketing.foundation.rpc.RpcRequest;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.adapter.UserAuthorizationStatus;
import com.iap.ac.android.marketing.adapter.UserAuthorizationStatusCallback;
import com.iap.ac.android.marketing.auth.MarketingSessionManager;
import com.iap.ac.android.marketing.foundation.MarketingEmergencyManager;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.foundation.utils.RewardsOAuthUtils;
import com.iap.ac.android.marketing.ui.utils.LogUtils;
import com.iap.ac.android.marketing.utils.SpUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * rpc user authorization status拦截器实现
 * add mockHead to the request
 * if user authorization status is NOT_AUTHORIZED<br>
 */
public class MarketingUserAuthorizationStatusInterceptor implements MarketingFoundationRpcInterceptor {

    private static final String TAG = "MarketingUserAuthorizationStatusInterceptor";
    /**
     * Reset to null at the start of each check and filled by the provider callback, possibly on
     * another thread; volatile so the waiting thread sees the callback's write.
     */
    private volatile UserAuthorizationStatus userAuthorizationStatus;
    /**
     * Instance-wide rather than local, so concurrent callers rely on the lock; it is reset only
     * for requests whose operation type needs a login check.
     */
    private volatile boolean isInterceptor = false;
    //检查登录状态是否并发，由于加了同步锁，不支持业务并发发起请求, 业务串行发起请求
    private final ReentrantLock checkUserAuthorizationStatusLock = new ReentrantLock();
    //event
    private static final String EVENT_NAME = "get_user_authorization_status";

    /**
     * 请求发送前拦截，执行登录态校验<br>
     * intercept the request and check user authorization status before sending the rpc request
     *
     * @param rpcRequest @NonNull
     * @return if true: intercept the rpcRequest
     */
    @Override
    public boolean onBeforeSend(@NonNull RpcRequest rpcRequest) {
        LogUtils.i("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#onBeforeSend, before send request");
        //notNull
        if (rpcRequest == null) {
            LogUtils.w("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#onBeforeSend, rpcRequest is null");
            return false;
        }
        //check
        boolean isUserAuthStateRequired = RewardsOAuthUtils.isLoginStatusRequired(rpcRequest.operationType);
        // When no login check is needed, mockMode is stripped only while preview data is enabled;
        // otherwise the request's headers are left as they are.
        if (!isUserAuthStateRequired) {
            LogUtils.i("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#onBeforeSend, the operationType don't need check user authorization status");
            //clear mock status header
            if (isPreviewDataEnabled()) {
                removeMockHeadFromRpcInfo(rpcRequest);
            }
            return false;
        }
        //init
        isInterceptor = false;
        LogUtils.d("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#onBeforeSend threadName = " + Thread.currentThread().getName());
        //validate preview data switch
        if (isPreviewDataEnabled()) {
            //check session alive 判断用户是否处于登录状态
            int checkAuthState = MarketingSessionManager.getInstance().checkAuthStates();
            // Only a state of 1 leads to the blocking status query; any other value goes to the
            // else branch, which adds mockMode only when preview mock data is on and never
            // intercepts.
            if (1 == checkAuthState) {
                LogUtils.i("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#onBeforeSend, checkBeforeSendRequestAction lock");
                // Serializes checks so one request's status and flag are not overwritten by
                // another; a second caller blocks here until the first check, including its wait
                // for the callback, finishes.
                checkUserAuthorizationStatusLock.lock();
                try {
                    checkUserAuthorizationStatus();
                    // Copies the volatile field once so the null test and the switch see the same
                    // value.
                    UserAuthorizationStatus status = userAuthorizationStatus;
                    // Null here means the provider reported null, or the wait ended by an
                    // exception before a result arrived; either way the request is blocked.
                    if (status == null) {
                        isInterceptor = true;
                    } else {
                        // For example, AUTHORIZED removes mockMode so the request goes out without
                        // it, NOT_AUTHORIZED adds mockMode=true, and any other enum value blocks
                        // the request.
                        switch (status) {
                            case AUTHORIZED:
                                removeMockHeadFromRpcInfo(rpcRequest);
                                break;
                            case NOT_AUTHORIZED:
                                addMockHeadToRpcInfo(rpcRequest);
                                break;
                            default:
                                isInterceptor = true;
                                break;
                        }
                    }
                } finally {
                    checkUserAuthorizationStatusLock.unlock();
                }
                LogUtils.i("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#onBeforeSend, checkBeforeSendRequestAction unlock");
                // Returning true makes the chain intercept this request instead of sending it.
                if (isInterceptor) {
                    LogUtils.i("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#onBeforeSend, Rpc request be intercepted in onBeforeSend(), user authorization unknown");
                    return true;
                }
            } else {
                //add mock head
                LogUtils.d("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#onBeforeSend, checkAuthStates no need autLogin");
                if (PromoManager.getInstance().isPreviewMockData()) {
                    addMockHeadToRpcInfo(rpcRequest);
                }
                return false;
            }

        } else {
            LogUtils.d("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#onBeforeSend preview data is disable");
        }
        // Reached when preview data is disabled, or after a status of AUTHORIZED or
        // NOT_AUTHORIZED; the request proceeds.
        return false;
    }


    //检查用户登录状态
    private void checkUserAuthorizationStatus() {
        // Cleared first so a status from an earlier request is never taken as this request's
        // answer.
        userAuthorizationStatus = null;
        String threadName = "MarketingUserAuthorizationStatusInterceptor#checkUserAuthorizationStatus threadName = " + Thread.currentThread().getName();
        LogUtils.d("IAPPromo", threadName);
        //start time
        final long startTime = System.currentTimeMillis();
        // One-element array because the anonymous callback can only capture effectively final
        // locals; the flag also covers a callback that runs before the wait starts, or a null
        // result.
        final boolean[] received = new boolean[1];
        // The provider may call back synchronously on this thread or later on another; the code
        // after this call handles both.
        MarketingExtServiceProvider.getInstance().getUserAuthorizationStatus(new UserAuthorizationStatusCallback() {
            @Override
            public void onResult(UserAuthorizationStatus result) {
                // Stored before reporting and saving, so a failure in either still leaves the
                // result in place.
                userAuthorizationStatus = result;
                //end time
                long timeInSeconds = (System.currentTimeMillis() - startTime) / 1000L;
                LogUtils.d("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#checkUserAuthorizationStatus status = " + result + " duration = " + timeInSeconds);
                // Errors from reporting or saving are logged and swallowed so they cannot skip the
                // notify below.
                try {
                    // report event
                    reportGetUserAuthorizationStatus(result, timeInSeconds);
                    // save latest status
                    SpUtils.saveUserAuthorizationStatus(PromoManager.getInstance().getApplicationContext(), result);

                } catch (Exception e) {
                    LogUtils.e("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#checkUserAuthorizationStatus " + e.getMessage(), e);
                } finally {
                    //notify the waiting thread
                    synchronized (MarketingUserAuthorizationStatusInterceptor.class) {
                        received[0] = true;
                        try {
                            LogUtils.d("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#checkUserAuthorizationStatus finally notifyAll");
                            MarketingUserAuthorizationStatusInterceptor.class.notifyAll();
                        } catch (Exception e) {
                            LogUtils.e("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#checkUserAuthorizationStatus " + e.getMessage(), e);
                        }
                    }
                }
            }
        });
        //wait
        if (userAuthorizationStatus == null) {
            synchronized (MarketingUserAuthorizationStatusInterceptor.class) {
                try {
                    LogUtils.d("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#checkBeforeSendRequestAction threadName = " + Thread.currentThread().getName() + " wait()");
                    // Loops on the flag so a spurious wakeup, or a notify meant for another waiter
                    // on the class monitor, does not end the wait early.
                    while (!received[0]) {
                        //wait the subThread
                        MarketingUserAuthorizationStatusInterceptor.class.wait();
                    }
                } catch (Exception e) {
                    // Any exception, such as an interruption, ends the wait; the method then
                    // returns with whatever the field holds at that moment.
                    LogUtils.e("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#checkBeforeSendRequestAction, synchronized " + e.getMessage(), e);
                }
            }
        }
    }

    /**
     * No exception handling is done here; null is returned.
     */
    @Override
    public RpcExceptionInterceptResult onExceptionOccurred(@NonNull RpcRequest rpcRequest, @NonNull Throwable cause, DefaultRpcFacadeInvoker rpcFacade, Method remoteMethod) {
        return null;
    }

    /**
     * The response is not inspected; null is returned.
     */
    @Override
    public Object onAfterReceive(RpcRequest rpcRequest, Object response, DefaultRpcFacadeInvoker rpcFacade, Method remoteMethod) {
        return null;
    }

    //add mockMode head to the request
    private void addMockHeadToRpcInfo(RpcRequest rpcRequest) {
        LogUtils.d("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#addMockHeadToRpcInfo");
        // Sets mockMode=true on the app info chosen by getRpcInfo.
        getRpcInfo(rpcRequest).addHeader("mockMode", "true");
    }

    //remove mockMode head from the request
    private void removeMockHeadFromRpcInfo(RpcRequest rpcRequest) {
        LogUtils.d("IAPPromo", "MarketingUserAuthorizationStatusInterceptor#removeMockHeadFromRpcInfo");
        getRpcInfo(rpcRequest).removeHeader("mockMode");
    }

    private MarketingRpcAppInfo getRpcInfo(RpcRequest rpcRequest) {
        // Falls back to the manager's app info when the request carries none, so the header change
        // is then made on that instance instead.
        MarketingRpcAppInfo rpcInfo = rpcRequest.rpcAppInfo;
        if (rpcInfo == null) {
            rpcInfo = MarketingRpcManager.getInstance().getRpcAppInfo();
        }
        return rpcInfo;
    }

    /**
     * True only when the asset config enables preview data and the emergency switch has not
     * disabled it.
     */
    public boolean isPreviewDataEnabled() {
        // preview data enabled by config and not disabled by emergency switch
        return LoadAssetsConfigManager.getInstance().isPreviewDataEnabled() && !MarketingEmergencyManager.getInstance().isPreviewDataDisable();
    }

    /**
     * Reports one event per callback: "success" is always "true", and the result maps to
     * "authorized", "notAuthorized" or, for null or any other value, "unknown".
     */
    private void reportGetUserAuthorizationStatus(UserAuthorizationStatus result, long timeInSeconds) {

        Map<String, String> eventMap = new HashMap<>();

        eventMap.put("success", "true");
        String resultStr = "unknown";
        if (result == UserAuthorizationStatus.AUTHORIZED) {
            resultStr = "authorized";
        } else if (result == UserAuthorizationStatus.NOT_AUTHORIZED) {
            resultStr = "notAuthorized";
        }

        eventMap.put("result", resultStr);
        // Duration is in whole seconds, truncated by the integer division, so a 2,700 ms lookup is
        // reported as "2".
        eventMap.put("duration", "" + timeInSeconds);
        LogliteUtils.reportEvent(EVENT_NAME, eventMap);
    }

}
