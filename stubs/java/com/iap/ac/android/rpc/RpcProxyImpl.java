// Stand-in for com.iap.ac.android.rpc.RpcProxyImpl (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.rpc;

public class RpcProxyImpl {
}
