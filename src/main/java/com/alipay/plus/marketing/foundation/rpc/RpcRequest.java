package com.alipay.plus.marketing.foundation.rpc;

/** A marketing RPC on its way; without its own settings it uses the manager's. */
public class RpcRequest {
    public String operationType;
    public MarketingRpcAppInfo rpcAppInfo;
}
