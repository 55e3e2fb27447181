// Stand-in for com.alipay.iap.android.wallet.acl.oauth.OAuthCodeFlowType (Alipay+/Griver/IAP container SDK, not served).
package com.alipay.iap.android.wallet.acl.oauth;

public enum OAuthCodeFlowType {
    LOCAL_MINI_PROGRAM
}
