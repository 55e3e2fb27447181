// Stand-in for com.alipay.mobile.common.rpc.RpcException (Alipay+/Griver/IAP container SDK, not served).
package com.alipay.mobile.common.rpc;

public class RpcException extends RuntimeException {
    public RpcException(String message) {
        super(message);
    }
}
