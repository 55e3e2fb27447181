// Stand-in for com.iap.ac.android.common.rpc.RPCProxyHost (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.common.rpc;

public class RPCProxyHost {
}
