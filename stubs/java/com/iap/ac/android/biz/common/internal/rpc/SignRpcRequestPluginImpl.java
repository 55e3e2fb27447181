// Stand-in for com.iap.ac.android.biz.common.internal.rpc.SignRpcRequestPluginImpl (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.biz.common.internal.rpc;

public class SignRpcRequestPluginImpl {
}
