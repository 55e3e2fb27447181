// Stand-in for com.iap.ac.android.biz.common.internal.rpc.SignRpcRequestPluginImpl (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.biz.common.internal.rpc;

import com.iap.ac.android.common.rpc.RpcAppInfo;
import com.iap.ac.android.common.rpc.interfaces.SignRpcRequestPlugin;

/** Signs RPC requests through the security guard, of which there is none in this build. */
public class SignRpcRequestPluginImpl implements SignRpcRequestPlugin {
    @Override
    public String signRequest(RpcAppInfo rpcAppInfo, String content) {
        return "";
    }
}
