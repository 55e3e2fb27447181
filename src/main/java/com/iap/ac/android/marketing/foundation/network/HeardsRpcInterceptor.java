/*
 * Adds extra HTTP headers from the locally loaded RPC configuration to outgoing RPC calls before
 * they are sent; the receive and exception hooks do no work and return null.
 */
package com.iap.ac.android.marketing.foundation.network;

import androidx.annotation.NonNull;

import com.iap.ac.android.common.rpc.RpcAppInfo;
import com.iap.ac.android.common.rpc.RpcRequest;
import com.iap.ac.android.common.rpc.interfaces.FacadeInvoker;
import com.iap.ac.android.common.rpc.interfaces.RpcInterceptor;
import com.iap.ac.android.common.rpc.model.RpcExceptionInterceptResult;
import com.iap.ac.android.marketing.foundation.config.LoadAssetsConfigManager;
import com.iap.ac.android.marketing.foundation.config.LocalConfigModel;
import com.iap.ac.android.rpc.RpcProxyImpl;

import java.lang.reflect.Method;

public class HeardsRpcInterceptor implements RpcInterceptor {
    public static final String KEY_APP_ID = "appId";

    @Override
    public void onBeforeSend(RpcRequest rpcRequest) {
        if (rpcRequest != null) {
            // The header map is read from LoadAssetsConfigManager on every send rather than cached
            // here; when there is no config or no extraHeaders map, nothing is added.
            LocalConfigModel.RPCModel rpcModel = LoadAssetsConfigManager.getInstance().getRPCConfig();
            if (rpcModel != null && rpcModel.extraHeaders != null) {
                RpcAppInfo rpcAppInfo = rpcRequest.getRpcAppInfo();
                if (rpcAppInfo == null) {
                    // When the request carries no app info, the headers go onto the RpcAppInfo of
                    // the "marketing_biz" proxy instance instead of one owned by this request.
                    rpcAppInfo = RpcProxyImpl.getInstance("marketing_biz").getRpcAppInfo();
                }
                for (String key : rpcModel.extraHeaders.keySet()) {
                    // addHeader is called once per config key, and each value is passed through
                    // exactly as stored in the map.
                    rpcAppInfo.addHeader(key, rpcModel.extraHeaders.get(key));
                }
            }
        }
    }

    @Override
    public Object onAfterReceive(RpcRequest rpcRequest, Object o, FacadeInvoker facadeInvoker, Method method) {
        return null;
    }

    @Override
    public RpcExceptionInterceptResult onExceptionOccurred(@NonNull RpcRequest rpcRequest, @NonNull Throwable throwable, FacadeInvoker facadeInvoker, Method method) {
        return null;
    }
}
