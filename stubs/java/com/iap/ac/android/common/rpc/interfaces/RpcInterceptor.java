// Stand-in for com.iap.ac.android.common.rpc.interfaces.RpcInterceptor (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.rpc.interfaces;

import com.iap.ac.android.common.rpc.RpcRequest;
import com.iap.ac.android.common.rpc.model.RpcExceptionInterceptResult;
import java.lang.reflect.Method;

/** Sees every RPC before it is sent, after its answer arrives and when it fails. */
public interface RpcInterceptor {
    void onBeforeSend(RpcRequest rpcRequest);

    Object onAfterReceive(RpcRequest rpcRequest, Object result, FacadeInvoker facadeInvoker, Method method);

    RpcExceptionInterceptResult onExceptionOccurred(RpcRequest rpcRequest, Throwable throwable, FacadeInvoker facadeInvoker, Method method);
}
