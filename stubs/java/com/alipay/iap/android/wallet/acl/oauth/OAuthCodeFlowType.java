// Stand-in for com.alipay.iap.android.wallet.acl.oauth.OAuthCodeFlowType (Alipay+ wallet SDK, not served): the
// constants its callers name.
package com.alipay.iap.android.wallet.acl.oauth;

public enum OAuthCodeFlowType {
    LOCAL_MINI_PROGRAM
}
