// Stand-in for com.iap.ac.android.biz.common.internal.rpc.SignV2RpcRequestPluginImpl (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.biz.common.internal.rpc;

import com.iap.ac.android.common.rpc.RpcAppInfo;
import com.iap.ac.android.common.rpc.interfaces.SignV2RpcRequestPlugin;
import java.util.Map;

/** Signs RPC requests through the security guard, of which there is none in this build. */
public class SignV2RpcRequestPluginImpl implements SignV2RpcRequestPlugin {
    @Override
    public String signV2Request(RpcAppInfo rpcAppInfo, String signType, String content, Map<String, String> requestParams) {
        return "";
    }
}
