// Stand-in for com.alipay.mobile.common.rpc.RpcException (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.alipay.mobile.common.rpc;

/** An RPC that failed, with its error code. */
public class RpcException extends RuntimeException {
    public static final class ErrorCode {
        public static final int SERVER_UNAVAILABLE = 1002;

        private ErrorCode() {
        }
    }

    private final int code;

    public RpcException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
