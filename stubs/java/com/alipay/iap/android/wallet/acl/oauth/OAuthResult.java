// Stand-in for com.alipay.iap.android.wallet.acl.oauth.OAuthResult (Alipay+/Griver/IAP container SDK, not served).
package com.alipay.iap.android.wallet.acl.oauth;

public class OAuthResult {
}
