// Stand-in for com.iap.android.mppclient.basic.AlipayPlusClient (Alipay+/Griver/IAP container SDK, not served).
package com.iap.android.mppclient.basic;

public class AlipayPlusClient {
}
