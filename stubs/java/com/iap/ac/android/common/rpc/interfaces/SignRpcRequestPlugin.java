// Stand-in for com.iap.ac.android.common.rpc.interfaces.SignRpcRequestPlugin (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.rpc.interfaces;

import com.iap.ac.android.common.rpc.RpcAppInfo;

public interface SignRpcRequestPlugin {
    String signRequest(RpcAppInfo rpcAppInfo, String content);
}
