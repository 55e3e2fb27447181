// Stand-in for com.iap.ac.android.marketing.foundation.network.ACRewardsOAuthInterceptor (the IAP Connect container's
// OAuth interceptor for payment users, a host program's API): with no host to log in through, it leaves every call as it is.
package com.iap.ac.android.marketing.foundation.network;

import com.iap.ac.android.common.rpc.RpcRequest;
import com.iap.ac.android.common.rpc.interfaces.FacadeInvoker;
import com.iap.ac.android.common.rpc.interfaces.RpcInterceptor;
import com.iap.ac.android.common.rpc.model.RpcExceptionInterceptResult;

import java.lang.reflect.Method;

public class ACRewardsOAuthInterceptor implements RpcInterceptor {
    public ACRewardsOAuthInterceptor(String bizCode) {
    }

    @Override
    public void onBeforeSend(RpcRequest rpcRequest) {
    }

    @Override
    public Object onAfterReceive(RpcRequest rpcRequest, Object result, FacadeInvoker facadeInvoker, Method method) {
        return null;
    }

    @Override
    public RpcExceptionInterceptResult onExceptionOccurred(RpcRequest rpcRequest, Throwable throwable, FacadeInvoker facadeInvoker, Method method) {
        return null;
    }
}
