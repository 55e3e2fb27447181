// Stand-in for com.iap.ac.android.common.rpc.RpcAppInfo (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.rpc;

import java.util.HashMap;
import java.util.Map;

/** Where and as whom RPCs are sent. */
public class RpcAppInfo {
    public String appId;
    public String appKey;
    public String authCode;
    public String rpcGateWayUrl;
    public final Map<String, String> headers = new HashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
