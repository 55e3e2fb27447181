// Stand-in for com.iap.ac.android.common.container.interceptor.BridgeResponse (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.common.container.interceptor;

public enum BridgeResponse {
    SUCCESS
}
