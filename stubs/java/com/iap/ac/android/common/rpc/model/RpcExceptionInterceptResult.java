// Stand-in for com.iap.ac.android.common.rpc.model.RpcExceptionInterceptResult (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.common.rpc.model;

public class RpcExceptionInterceptResult {
}
