// Stand-in for com.iap.android.mppclient.basic.AlipayPlusClient (Alipay+ wallet / mini-program SDK, a host program's API, not served).
package com.iap.android.mppclient.basic;

/** The Alipay+ payment client's entry. */
public class AlipayPlusClient {
    private static final AlipayPlusClient INSTANCE = new AlipayPlusClient();

    public final CommonOAuthService commonOAuthService = new CommonOAuthService();

    public static AlipayPlusClient getInstance() {
        return INSTANCE;
    }
}
