// Stand-in for com.iap.android.mppclient.basic.model.CommonOAuthServiceResult (Alipay+ wallet / mini-program SDK, a host program's API, not served).
package com.iap.android.mppclient.basic.model;

/** The auth code a sign-in through the payment client granted. */
public class CommonOAuthServiceResult {
    public String authCode;
}
