// Stand-in for com.iap.android.mppclient.basic.model.CommonOAuthServiceParams (Alipay+/Griver/IAP container SDK, not served).
package com.iap.android.mppclient.basic.model;

public class CommonOAuthServiceParams {
}
