// Stand-in for com.iap.ac.android.biz.common.rpc.ssl.IAPSslPinner (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.biz.common.rpc.ssl;

public enum IAPSslPinner {
    INSTANCE
}
