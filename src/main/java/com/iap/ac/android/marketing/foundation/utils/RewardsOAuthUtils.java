/*
 * Holds the constants and checks that decide which rewards RPC operations are login calls, which
 * need a logged-in session, and when a login retry is due.
 */
package com.iap.ac.android.marketing.foundation.utils;

import android.text.TextUtils;

import com.alipay.mobile.common.rpc.RpcException;
import com.iap.ac.android.marketing.ui.utils.MarketingCookieUtils;

import java.util.HashSet;
import java.util.Set;

public class RewardsOAuthUtils {

    public static final String RPC_AUTH_LOGIN = "ap.alipayplusrewards.position.auth.authlogin";

    public static final String RPC_HOLD_LOGIN = "ap.alipayplusrewards.position.auth.holdlogin";

    public static final String KEY_OPERATION_TYPE_PREFIX = "ap.alipayplusrewards";

    public static final String KEY_SESSION_ID_IN_COOKIE = "ALIPAYPLUSREWARDSJSESSIONID";

    /**
     * Filled once, in the static block, with the two login operation types.
     */
    public static final Set<String> LOGIN_IGNORED_OP_LIST = new HashSet<>();

    static {
        LOGIN_IGNORED_OP_LIST.add(RPC_AUTH_LOGIN);
        LOGIN_IGNORED_OP_LIST.add(RPC_HOLD_LOGIN);
    }

    public static boolean isCookieEmpty(String url) {
        return TextUtils.isEmpty(MarketingCookieUtils.getCookie(url, KEY_SESSION_ID_IN_COOKIE));
    }

    public static boolean isLoginOperation(String operationType) {
        return LOGIN_IGNORED_OP_LIST.contains(operationType);
    }

    public static boolean isLoginStatusRequired(String operationType) {
        // True for any non-empty type with the rewards prefix, which includes both login
        // operations, so callers need isLoginOperation to exclude them.
        return !TextUtils.isEmpty(operationType) && operationType
                .startsWith(KEY_OPERATION_TYPE_PREFIX);
    }

    public static boolean needRetryLogin(RpcException exception) {
        // Only a non-null exception with code 2000 triggers a retry.
        return exception != null && exception.getCode() == 2000;
    }


}
