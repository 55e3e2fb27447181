// Stand-in for com.iap.ac.android.common.rpc.interfaces.RpcInterceptor (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.common.rpc.interfaces;

public interface RpcInterceptor {
}
