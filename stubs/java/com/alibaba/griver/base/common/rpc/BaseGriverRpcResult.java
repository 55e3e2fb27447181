// Stand-in for com.alibaba.griver.base.common.rpc.BaseGriverRpcResult (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.griver.base.common.rpc;

/** The common part of a container RPC answer. */
public class BaseGriverRpcResult {
    public boolean success;
    public String errorCode;
    public String errorMessage;
}
