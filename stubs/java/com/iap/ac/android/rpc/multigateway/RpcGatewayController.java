// Stand-in for com.iap.ac.android.rpc.multigateway.RpcGatewayController (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.rpc.multigateway;

import android.content.Context;

/** Picks among several RPC gateways; this build has none to pick from. */
public final class RpcGatewayController {
    private RpcGatewayController() {
    }

    public static void initGatewayController(Context context, String bizCode) {
    }
}
