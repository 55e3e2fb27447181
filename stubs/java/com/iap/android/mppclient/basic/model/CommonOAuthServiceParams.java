// Stand-in for com.iap.android.mppclient.basic.model.CommonOAuthServiceParams (Alipay+ wallet / mini-program SDK, a host program's API, not served).
package com.iap.android.mppclient.basic.model;

import java.util.List;

/** What a sign-in through the payment client asks for. */
public class CommonOAuthServiceParams {
    public String authClientId;
    public List<String> scopes;
}
