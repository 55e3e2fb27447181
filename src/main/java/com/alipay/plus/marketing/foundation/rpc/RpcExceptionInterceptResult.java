package com.alipay.plus.marketing.foundation.rpc;

/** Whether an interceptor handled a failed marketing RPC, and the answer it got instead. */
public class RpcExceptionInterceptResult {
    public boolean isHandled;
    public Object response;
}
