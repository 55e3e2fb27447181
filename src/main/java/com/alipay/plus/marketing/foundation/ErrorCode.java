/*
 * Defines integer error codes for client-side interception and for a user authorization status
 * that is unknown.
 */
package com.alipay.plus.marketing.foundation;

public class ErrorCode {
    public final static int CLIENT_INTERCEPT = 20; // 客户端拦截
    public final static int CLIENT_USER_AUTHORIZATION_UNKONOW= 21; // 用户授权状态未知
}
