// Stand-in for com.iap.ac.android.common.rpc.RpcRequest (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.rpc;

/** One RPC on its way: the operation, the request object and the app it is sent for. */
public class RpcRequest {
    public String operationType;
    public Object request;
    private final RpcAppInfo rpcAppInfo;

    public RpcRequest(String operationType, Object request, RpcAppInfo rpcAppInfo) {
        this.operationType = operationType;
        this.request = request;
        this.rpcAppInfo = rpcAppInfo;
    }

    public RpcAppInfo getRpcAppInfo() {
        return rpcAppInfo;
    }
}
