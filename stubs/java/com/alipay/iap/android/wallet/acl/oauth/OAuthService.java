// Stand-in for com.alipay.iap.android.wallet.acl.oauth.OAuthService (Alipay+ wallet / mini-program SDK, a host program's API, not served).
package com.alipay.iap.android.wallet.acl.oauth;

import com.alipay.iap.android.wallet.acl.base.APIContext;
import com.alipay.iap.android.wallet.acl.base.Callback;
import java.util.Map;
import java.util.Set;

/** The wallet's sign-in service. */
public interface OAuthService {
    void getAuthCode(String clientId, Set<String> scopes, OAuthCodeFlowType flowType, Map<String, String> extendedInfo,
                     APIContext apiContext, Callback<OAuthResult> callback);
}
