// Stand-in for com.iap.android.mppclient.basic.CommonOAuthService (Alipay+ wallet / mini-program SDK, a host program's API, not served).
package com.iap.android.mppclient.basic;

import com.iap.android.mppclient.basic.callback.Callback;
import com.iap.android.mppclient.basic.model.CommonOAuthServiceParams;
import com.iap.android.mppclient.basic.model.CommonOAuthServiceResult;

/** Sign-in through the Alipay+ payment client; there is no payment client in this build, so it fails. */
public class CommonOAuthService {
    public void getAuthCode(CommonOAuthServiceParams params, Callback<CommonOAuthServiceResult> callback) {
        callback.onFailure("CLIENT_NOT_AVAILABLE", "no Alipay+ payment client");
    }
}
