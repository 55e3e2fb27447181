/*
 * Decides whether the rewards session needs a login, performs it, and keeps the outcome in
 * mAuthLoginResult. tryToLogin holds mAuthLock while it asks MarketingSessionManager which action
 * is needed. A full auth login blocks until the host delivers an auth code, then sends it with up
 * to three attempts. A hold login sends a digest of the stored client key to extend the session,
 * and falls back to a full auth login if that fails. Each path reports its outcome through
 * LogliteUtils, and clear wipes the session cookie and the stored config.
 */
package com.iap.ac.android.marketing.auth;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.tiny.dynamic.widget.FoundationProvider;
import com.iap.ac.android.marketing.PromoManager;
import com.iap.ac.android.marketing.adapter.AuthCodeCallback;
import com.iap.ac.android.marketing.adapter.MarketingExtServiceProvider;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;
import com.iap.ac.android.marketing.foundation.log.LogliteUtils;
import com.iap.ac.android.marketing.rpc.PromoFacade;
import com.iap.ac.android.marketing.rpc.model.request.AuthHoldLoginRequest;
import com.iap.ac.android.marketing.rpc.model.request.AuthLoginRequest;
import com.iap.ac.android.marketing.rpc.model.result.AuthHoldLoginResult;
import com.iap.ac.android.marketing.rpc.model.result.AuthLoginModel;
import com.iap.ac.android.marketing.ui.utils.LogUtils;
import com.iap.ac.android.marketing.ui.utils.MarketingCookieUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

public class MarketingLoginService {
    /**
     * T and F are the result values written into the interceptor event that tryToLogin reports.
     */
    public static final String RESULT_TRUE = "T";
    public static final String RESULT_FALSE = "F";
    public static final String KEY_TIME_COST = "timeCost";
    public static final String KEY_RESULT = "result";
    private static final String EVENT_NAME_AUTH_LOGIN = "ac_marketing_auth_login";
    private static final String EVENT_NAME_HOLD_LOGIN = "ac_marketing_hold_login";
    private static final String EVENT_NAME_AUTH_CODE = "ac_marketing_get_authcode";
    public static final String BIZCODE_CENTER = "iapconnect_center";
    public static final String EVENT_ID_REWARDS_OAUTH_INTERCEPTOR_ENTER = "ac_rewards_oauth_interceptor_enter";
    public static final String EVENT_ID_REWARDS_OAUTH_INTERCEPTOR = "ac_rewards_oauth_interceptor";


    /**
     * Makes tryToLogin run one login at a time. getAuthCode blocks while this lock is held, so
     * other callers also wait for that code to arrive.
     */
    private final ReentrantLock mAuthLock = new ReentrantLock();
    private static final String TAG = "MarketingLoginService";

    /**
     * Outcome of the latest login attempt. holdLogin and sendAuthLoginRequest write it, and
     * tryToLogin reads it while holding mAuthLock. It is volatile because getAuthLoginResult may
     * read it from any thread.
     */
    private volatile boolean mAuthLoginResult = false;
    /**
     * Written by the auth code callback, which may run on another thread, and read by
     * sendAuthLoginRequest. volatile makes the callback's write visible to the thread that waited.
     */
    private volatile String authCode = null;
    /**
     * Set only by the callback. It lets getAuthCode tell a callback that already ran, even one
     * that delivered null, from one still pending.
     */
    private volatile boolean authCodeDelivered = false;
    private static MarketingLoginService instance = null;

    private MarketingLoginService() {
    }

    /**
     * Creates the singleton on first call. The second null check inside the class lock stops two
     * racing threads from each building an instance. getAuthCode uses the same class monitor for
     * wait and notifyAll.
     */
    public static MarketingLoginService getInstance() {
        if (instance == null) {
            synchronized (MarketingLoginService.class) {
                if (instance == null) {
                    instance = new MarketingLoginService();
                }
            }
        }
        return instance;
    }

    /**
     * Extends an existing session without a new auth code. The request carries a SHA-256 digest of
     * the stored client key joined with a fresh nonce and timestamp, not the key itself. On
     * success only the session expiry is refreshed. On a failed reply or an exception, the stored
     * config is cleared and a full auth login runs, so mAuthLoginResult ends as that login's
     * result.
     */
    private void holdLogin() {
        long start = System.currentTimeMillis();
        String instanceId = MarketingExtServiceProvider.getInstance().getInstanceId(PromoManager.getInstance().getContext());
        String timestamp = String.valueOf(System.currentTimeMillis());
        String nonce = UUID.randomUUID().toString();
        // With key K, nonce N and timestamp T the digested input is K||N||T. N and T are also put
        // in the request, so the same string can be rebuilt from the request plus the key.
        String sign = sign(MarketingSessionManager.getInstance().getClientKey() + "||" + nonce + "||" + timestamp);
        PromoFacade promoFacade = MarketingExtServiceProvider.getInstance().getRpcProvider().getPromoFacadeImpl();
        AuthHoldLoginRequest authHoldLoginRequest = new AuthHoldLoginRequest();
        authHoldLoginRequest.timestamp = timestamp;
        authHoldLoginRequest.instanceId = instanceId;
        authHoldLoginRequest.openId = MarketingSessionManager.getInstance().getOpenId();
        authHoldLoginRequest.nonce = nonce;
        authHoldLoginRequest.clientKeyDigest = sign;

        AuthHoldLoginResult authHoldLoginResult = null;
        try {
            authHoldLoginResult = promoFacade.holdLogin(authHoldLoginRequest);
        } catch (Exception e) {
            LogUtils.e("IAPPromo", "MarketingLoginService, #holdLogin, " + e.getLocalizedMessage());
        }

        // A null result, from a thrown call or a null reply, counts as failure.
        mAuthLoginResult = authHoldLoginResult != null && authHoldLoginResult.success;
        long end = System.currentTimeMillis();
        if (mAuthLoginResult) {
            MarketingSessionManager.getInstance().refreshSessionExpireTime(authHoldLoginResult.sessionExpireTime);
            LogUtils.i("IAPPromo", "MarketingLoginService,  hold login success");
            reportHoldLoginResult(authHoldLoginResult, end - start);
        } else {
            LogUtils.i("IAPPromo", "MarketingLoginService,  hold login fail, client key expired");
            reportHoldLoginResult(authHoldLoginResult, end - start);
            //clear data and perform authLogin
            MarketingSessionManager.getInstance().clearConfig();
            getAuthCode();
            // sendAuthLoginRequest retries only while this flag is false, so it must be false
            // before the call.
            mAuthLoginResult = false;
            sendAuthLoginRequest();
        }

    }

    /**
     * Reports one doLogin attempt. A null model, left by a thrown call, is reported as result
     * false.
     */
    private void reportAuthLoginResult(AuthLoginModel authHoldLoginResult, long timeCost) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(KEY_RESULT, String.valueOf(authHoldLoginResult != null && authHoldLoginResult.success));
        map.put("operationType", "ap.alipayplusrewards.auth.authlogin");
        map.put(KEY_TIME_COST, String.valueOf(timeCost));
        LogliteUtils.reportEvent(EVENT_NAME_AUTH_LOGIN, map);
    }

    /**
     * Reports whether an auth code was available. The error entry is added only on failure.
     */
    private void reportGetAuthCodeResult(boolean success, String error) {
        HashMap<String, String> map = new HashMap<>();
        map.put("success", String.valueOf(success));
        if (!success) {
            map.put("error", error);
        }
        LogliteUtils.reportEvent(EVENT_NAME_AUTH_CODE, map);
    }

    /**
     * resultCode and resultMessage are added only when a reply arrived. A thrown call reports
     * result false with just the time cost.
     */
    private void reportHoldLoginResult(AuthHoldLoginResult authHoldLoginResult, long timeCost) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(KEY_RESULT, String.valueOf(authHoldLoginResult != null && authHoldLoginResult.success));
        map.put("operationType", "ap.alipayplusrewards.auth.holdlogin");
        if (authHoldLoginResult != null) {
            map.put("resultCode", authHoldLoginResult.errorCode);
            map.put("resultMessage", authHoldLoginResult.errorMessage);
        }
        map.put(KEY_TIME_COST, String.valueOf(timeCost));
        LogliteUtils.reportEvent(EVENT_NAME_HOLD_LOGIN, map);
    }

    /**
     * Returns the lowercase hex SHA-256 digest of the string's bytes in the platform default
     * charset, always 64 characters. If SHA-256 is unavailable it returns the empty string, and
     * holdLogin still sends that.
     */
    private String sign(String value) {

        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            //更新摘要
            instance.update(value.getBytes());
            //完成哈希计算
            byte[] digest = instance.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps a negative byte to 0..255. Values below 16 give one hex
                // digit, so a zero is prepended: byte 0x0a becomes "0a", not "a". This keeps every
                // byte at two characters.
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            LogUtils.i("IAPPromo", "MarketingLoginService,  sign is fail, " + e.getMessage());
        }
        return "";

    }

    /**
     * A cookie-clearing failure is caught and recorded, so the stored config is still cleared. The
     * clear_session event then reports success false with the message.
     */
    public void clear() {
        String error = "";
        try {
            String gatewayUrl = MarketingExtServiceProvider.getInstance().getRpcProvider().getGatewayUrl();
            MarketingCookieUtils.clearCookies(PromoManager.getInstance().getContext(), gatewayUrl, "ALIPAYPLUSREWARDSJSESSIONID");
        } catch (Exception e) {
            LogUtils.w("IAPPromo", "MarketingLoginService,  clear cookie failed " + e.getMessage(), e);
            error = "clear cookie failed " + e.getMessage();
        }

        MarketingSessionManager.getInstance().clearConfig();
        JSONObject args = new JSONObject();
        if (TextUtils.isEmpty(error)) {
            args.put("success", "true");
        } else {
            args.put("success", "false");
            args.put("error", error);
        }
        FoundationProvider.getInstance("APLUS_REWARDS").getMonitorService().event("clear_session", args);

    }

    /**
     * Blocks the calling thread until the host's auth code callback runs, using
     * MarketingLoginService.class as the monitor. If the callback runs synchronously inside
     * getAuthCode, the flag is already set and no wait happens. The wait has no timeout. An
     * interrupt is caught and logged, so the method returns with authCode still null and
     * sendAuthLoginRequest then reports a missing code.
     */
    public void getAuthCode() {
        // Reset so a code from an earlier call is not reused, and so the delivered flag below can
        // tell whether the callback already ran.
        authCode = null;
        authCodeDelivered = false;
        LogUtils.i("IAPPromo", "MarketingLoginService, #getAuthCode");
        LocalConfigModel.AuthModel authConfig = LoadAssetsConfigManager.getInstance().getAuthConfig();
        MarketingExtServiceProvider.getInstance().getAuthCode(authConfig, new AuthCodeCallback() {
            @Override
            public final void result(String result) {
                // Logs the value itself only when it is empty or null. A real code is masked as
                // ***.
                LogUtils.i("IAPPromo", "MarketingLoginService, #getAuthCode authCode = " + (TextUtils.isEmpty(result) ? result : "***"));
                // Set before notifyAll. The waiter re-checks under the same monitor, so a code
                // (even null) that arrives before the wait is not missed.
                authCode = result;
                authCodeDelivered = true;
                synchronized (MarketingLoginService.class) {
                    try {
                        LogUtils.d("IAPPromo", "MarketingLoginService, #getAuthCode after getAuthCode() notifyAll");
                        MarketingLoginService.class.notifyAll();
                    } catch (Exception e) {
                        LogUtils.e("IAPPromo", "MarketingLoginService, #getAuthCode " + e.getMessage(), e);
                    }
                }
            }
        });
        // The unsynchronized check skips the monitor when the callback has already run. The check
        // inside the monitor covers a callback that fires between the two checks: notifyAll needs
        // the same monitor, so it cannot run until wait has released it.
        if (!authCodeDelivered) {
            synchronized (MarketingLoginService.class) {
                try {
                    if (!authCodeDelivered) {
                        LogUtils.d("IAPPromo", "MarketingLoginService, #getAuthCode threadName = " + Thread.currentThread().getName() + " wait()");
                        MarketingLoginService.class.wait();
                    }
                } catch (Exception e) {
                    LogUtils.e("IAPPromo", "MarketingLoginService, #getAuthCode, synchronized " + e.getMessage(), e);
                }
            }
        }
    }

    public boolean getAuthLoginResult() {
        return mAuthLoginResult;
    }

    /**
     * Sends the code from the last getAuthCode call. An empty or null code stops here with result
     * false and a failed auth code report. Otherwise doLogin is tried up to three times, stopping
     * at the first success, which stores the new client key, open ID and both expiry times.
     * Callers must set mAuthLoginResult to false first, or the loop never runs.
     */
    public void sendAuthLoginRequest() {
        LogUtils.i("IAPPromo", "MarketingLoginService, #sendAuthLoginRequest authCode = " + (TextUtils.isEmpty(authCode) ? authCode : "***"));
        if (TextUtils.isEmpty(authCode)) {
            LogUtils.i("IAPPromo", "MarketingLoginService, #sendAuthLoginRequest getAuth is empty");
            reportGetAuthCodeResult(false, "authCode is null");
            mAuthLoginResult = false;
            return;
        }
        String instanceId = MarketingExtServiceProvider.getInstance().getInstanceId(PromoManager.getInstance().getContext());
        reportGetAuthCodeResult(true, "");
        PromoFacade promoFacade = MarketingExtServiceProvider.getInstance().getRpcProvider().getPromoFacadeImpl();
        AuthLoginRequest authLoginRequest = new AuthLoginRequest();
        authLoginRequest.authCode = authCode;
        authLoginRequest.instanceId = instanceId;
        // Attempts are numbered 1, 2 and 3 and run back to back with no delay. Three failures end
        // the loop with mAuthLoginResult false. Every attempt is reported with its own time cost.
        int retryIndex = 1;
        while (!mAuthLoginResult && retryIndex <= 3) {
            LogUtils.i("IAPPromo", "MarketingLoginService,  #doLogin retryIndex = " + retryIndex);
            long start = System.currentTimeMillis();
            AuthLoginModel authLoginModel = null;
            try {
                authLoginModel = promoFacade.doLogin(authLoginRequest);
            } catch (Exception e) {
                LogUtils.e("IAPPromo", "MarketingLoginService, #doLogin, " + e.getLocalizedMessage());
            }

            mAuthLoginResult = authLoginModel != null && authLoginModel.success;
            if (mAuthLoginResult) {
                // The reply's expiry values are seconds from now. refreshConfig turns them into
                // absolute epoch seconds.
                MarketingSessionManager.getInstance().refreshConfig(authLoginModel.clientKey, authLoginModel.openId, authLoginModel.clientKeyExpireTime, authLoginModel.sessionExpireTime);

            }
            if (!mAuthLoginResult) {
                retryIndex += 1;
                reportAuthLoginResult(authLoginModel, System.currentTimeMillis() - start);
            } else {
                reportAuthLoginResult(authLoginModel, System.currentTimeMillis() - start);
            }
        }

    }

    /**
     * 判断是否需要登录接口
     *
     * @return true 已经登录，false  未登录
     */
    public boolean tryToLogin() {
        // Events bracket the attempt: an enter event before the lock, and a result event with T or
        // F and elapsed time after unlocking. elapsedRealtime keeps the time cost unaffected by
        // wall-clock changes.
        long start = SystemClock.elapsedRealtime();
        boolean result;
        LogliteUtils.reportEvent(EVENT_ID_REWARDS_OAUTH_INTERCEPTOR_ENTER, BIZCODE_CENTER, null);
        LogUtils.i("IAPPromo", "MarketingLoginService, tryToLogin, thread: " + Thread.currentThread().getName() + " enter tryToLogin,mInterceptorLock lock");
        // The lock is held through the whole check and login, including getAuthCode's wait. A
        // second caller blocks here, then re-checks the stored state instead of reusing the first
        // caller's result.
        mAuthLock.lock();

        try {
            // Auth login means no usable client key. Hold login means the key is valid but the
            // session has expired. Any other state means the session is still valid.
            if (MarketingSessionManager.ACTION_AUTH_LOGIN == MarketingSessionManager.getInstance().checkAuthStates()) {
                LogUtils.i("IAPPromo", "MarketingLoginService, begin to perform auth login");
                getAuthCode();
                mAuthLoginResult = false;
                sendAuthLoginRequest();
            } else if (MarketingSessionManager.ACTION_HOLD_LOGIN == MarketingSessionManager.getInstance().checkAuthStates()) {
                LogUtils.i("IAPPromo", "MarketingLoginService, begin to perform hold login");
                mAuthLoginResult = false;
                holdLogin();
            } else {
                LogUtils.i("IAPPromo", "MarketingLoginService, no need authLogin or holdLoing");
                mAuthLoginResult = true;
            }
        } catch (Exception e) {
            // An exception, for example from checkAuthStates parsing a stored time, lands here.
            // tryToLogin then returns whatever mAuthLoginResult last held.
            LogUtils.e("IAPPromo", "MarketingLoginService, tryToLogin, wait exception: " + e);

        } finally {
            LogUtils.i("IAPPromo", "MarketingLoginService, tryToLogin finally");
            // Captured before unlocking, so a thread that starts a login next cannot change the
            // value this call returns.
            result = mAuthLoginResult;
            mAuthLock.unlock();
            HashMap<String, String> map = new HashMap<>();
            map.put(KEY_RESULT, result ? RESULT_TRUE : RESULT_FALSE);
            map.put("timeCost", "" + (SystemClock.elapsedRealtime() - start));
            LogliteUtils.reportEvent(EVENT_ID_REWARDS_OAUTH_INTERCEPTOR, BIZCODE_CENTER, map);
        }
        return result;
    }
}
