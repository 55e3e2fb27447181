// Stand-in for com.iap.ac.android.common.rpc.model.RpcExceptionInterceptResult (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.rpc.model;

/** Whether an interceptor handled a failed RPC, and the answer it got instead. */
public class RpcExceptionInterceptResult {
    public boolean isHandled;
    public Object response;
}
