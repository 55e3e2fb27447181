// Stand-in for com.alipay.iap.android.wallet.acl.oauth.OAuthResult (Alipay+ wallet / mini-program SDK, a host program's API, not served).
package com.alipay.iap.android.wallet.acl.oauth;

/** The answer of a wallet sign-in: the auth code, null when none was granted. */
public class OAuthResult {
    private final String authCode;

    public OAuthResult(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
