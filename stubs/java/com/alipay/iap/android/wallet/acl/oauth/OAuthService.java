// Stand-in for com.alipay.iap.android.wallet.acl.oauth.OAuthService (Alipay+/Griver/IAP container SDK, not served).
package com.alipay.iap.android.wallet.acl.oauth;

public class OAuthService {
}
