// Stand-in for com.iap.ac.android.common.rpc.interfaces.SignV2RpcRequestPlugin (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.common.rpc.interfaces;

public interface SignV2RpcRequestPlugin {
}
