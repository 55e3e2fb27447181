// Stand-in for com.iap.ac.android.common.rpc.interfaces.FacadeInvoker (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.rpc.interfaces;

import com.iap.ac.android.common.rpc.RpcRequest;
import java.lang.reflect.Method;

/** Sends an RPC again, as a facade method call. */
public interface FacadeInvoker {
    Object invokeMethod(Method method, RpcRequest rpcRequest) throws Exception;
}
