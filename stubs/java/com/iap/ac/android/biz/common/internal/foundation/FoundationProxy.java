// Stand-in for com.iap.ac.android.biz.common.internal.foundation.FoundationProxy (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.biz.common.internal.foundation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Which network stack a business uses; with no AC-RPC gateway in this build, it is the plain one. */
public class FoundationProxy {
    public enum NetworkType {
        NETWORK_TYPE_ACRPC,
        NETWORK_TYPE_DEFAULT
    }

    private static final Map<String, FoundationProxy> INSTANCES = new ConcurrentHashMap<>();

    public static FoundationProxy getInstance(String bizCode) {
        return INSTANCES.computeIfAbsent(bizCode, k -> new FoundationProxy());
    }

    public NetworkType getNetworkType() {
        return NetworkType.NETWORK_TYPE_DEFAULT;
    }
}
