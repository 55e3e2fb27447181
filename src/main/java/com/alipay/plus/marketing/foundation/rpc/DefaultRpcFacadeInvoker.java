package com.alipay.plus.marketing.foundation.rpc;

import java.lang.reflect.Method;

/** Sends a marketing RPC again, as a facade method call. */
public interface DefaultRpcFacadeInvoker {
    Object invokeMethod(Method method, RpcRequest rpcRequest) throws Throwable;
}
