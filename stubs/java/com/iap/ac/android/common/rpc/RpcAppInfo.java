// Stand-in for com.iap.ac.android.common.rpc.RpcAppInfo (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.common.rpc;

public class RpcAppInfo {
}
