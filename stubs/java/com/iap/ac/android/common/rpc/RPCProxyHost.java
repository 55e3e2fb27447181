// Stand-in for com.iap.ac.android.common.rpc.RPCProxyHost (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.rpc;

import com.iap.ac.android.rpc.RpcProxyImpl;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The RPC proxy registered for each business, and facade proxies built on it. */
public final class RPCProxyHost {
    private static final Map<String, RpcProxyImpl> PROXIES = new ConcurrentHashMap<>();

    private RPCProxyHost() {
    }

    public static void setRpcProxy(RpcProxyImpl proxy, String bizCode) {
        PROXIES.put(bizCode, proxy);
    }

    public static RpcProxyImpl getInstance(String bizCode) {
        return PROXIES.computeIfAbsent(bizCode, RpcProxyImpl::getInstance);
    }

    public static <T> T getInterfaceProxy(Class<T> facade, String bizCode) {
        return getInstance(bizCode).getInterfaceProxy(facade);
    }
}
