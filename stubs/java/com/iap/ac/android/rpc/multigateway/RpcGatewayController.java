// Stand-in for com.iap.ac.android.rpc.multigateway.RpcGatewayController (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.rpc.multigateway;

public class RpcGatewayController {
}
