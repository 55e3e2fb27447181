// Stand-in for com.iap.ac.android.common.rpc.interfaces.SignV2RpcRequestPlugin (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.rpc.interfaces;

import com.iap.ac.android.common.rpc.RpcAppInfo;
import java.util.Map;

public interface SignV2RpcRequestPlugin {
    String signV2Request(RpcAppInfo rpcAppInfo, String signType, String content, Map<String, String> requestParams);
}
