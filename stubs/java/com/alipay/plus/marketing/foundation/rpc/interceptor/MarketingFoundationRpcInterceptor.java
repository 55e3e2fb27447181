// Stand-in for com.alipay.plus.marketing.foundation.rpc.interceptor.MarketingFoundationRpcInterceptor (Alipay+
// marketing container, a host program's API): hooks around one marketing RPC call.
package com.alipay.plus.marketing.foundation.rpc.interceptor;

import com.alipay.plus.marketing.foundation.rpc.DefaultRpcFacadeInvoker;
import com.alipay.plus.marketing.foundation.rpc.RpcExceptionInterceptResult;
import com.alipay.plus.marketing.foundation.rpc.RpcRequest;

import java.lang.reflect.Method;

public interface MarketingFoundationRpcInterceptor {
    boolean onBeforeSend(RpcRequest rpcRequest);

    RpcExceptionInterceptResult onExceptionOccurred(RpcRequest rpcRequest, Throwable cause, DefaultRpcFacadeInvoker rpcFacade, Method remoteMethod);

    Object onAfterReceive(RpcRequest rpcRequest, Object response, DefaultRpcFacadeInvoker rpcFacade, Method remoteMethod);
}
