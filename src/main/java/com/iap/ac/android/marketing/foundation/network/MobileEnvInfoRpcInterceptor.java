/*
 * Enriches marketing RPC requests with mobile environment data before sending, through
 * MobileEnvInfoRpcInterceptorUtils. After each call completes or fails, it reports a monitoring
 * record with the operation type, the request, a success flag, an error code and a trace ID.
 */
package com.iap.ac.android.marketing.foundation.network;

import com.iap.ac.android.common.rpc.RpcRequest;
import com.iap.ac.android.common.rpc.interfaces.FacadeInvoker;
import com.iap.ac.android.common.rpc.interfaces.RpcInterceptor;
import com.iap.ac.android.common.rpc.model.RpcExceptionInterceptResult;
import com.iap.ac.android.marketing.foundation.utils.MobileEnvInfoRpcInterceptorUtils;
import com.iap.ac.android.marketing.rpc.model.request.MarketingBaseRpcRequest;
import com.iap.ac.android.marketing.rpc.model.result.MarketingBaseRpcResult;

import java.lang.reflect.Method;

public class MobileEnvInfoRpcInterceptor implements RpcInterceptor {
    @Override
    public void onBeforeSend(RpcRequest rpcRequest) {
        if (rpcRequest != null) {
            if (rpcRequest.request instanceof MarketingBaseRpcRequest) {
                // Typed requests are updated in place by the helper. String requests are replaced
                // by the rewritten string the helper returns, so the field must be reassigned.
                MobileEnvInfoRpcInterceptorUtils.handleRpcRequest(rpcRequest.request);
            } else if (rpcRequest.request instanceof String) {
                String request = (String) rpcRequest.request;
                rpcRequest.request = MobileEnvInfoRpcInterceptorUtils.handleStringRequest(request);
            }
        }
    }

    @Override
    public Object onAfterReceive(RpcRequest rpcRequest, Object result, FacadeInvoker facadeInvoker, Method method) {
        // These defaults apply to any result that is not a MarketingBaseRpcResult, including null.
        // Such a result is therefore monitored as a failure with an empty error code and an empty
        // trace ID.
        boolean success = false;
        String errCode = "";
        String traceId = "";
        if (result instanceof MarketingBaseRpcResult) {
            MarketingBaseRpcResult baseRpcResult = (MarketingBaseRpcResult) result;
            traceId = baseRpcResult.traceId;
            success = baseRpcResult.success;
            errCode = baseRpcResult.errorCode;
        }
        MobileEnvInfoRpcInterceptorUtils.monitor(rpcRequest.operationType, rpcRequest.request, success, errCode, traceId);
        return null;
    }

    @Override
    public RpcExceptionInterceptResult onExceptionOccurred(RpcRequest rpcRequest, Throwable throwable, FacadeInvoker facadeInvoker, Method method) {
        // On an exception, the throwable's message takes the place of the error code, and no trace
        // ID is available.
        MobileEnvInfoRpcInterceptorUtils.monitor(rpcRequest.operationType, rpcRequest.request, false, throwable.getMessage(), "");
        return null;
    }
}
