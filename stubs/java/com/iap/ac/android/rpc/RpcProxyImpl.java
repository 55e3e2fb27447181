// Stand-in for com.iap.ac.android.rpc.RpcProxyImpl (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.rpc;

import android.content.Context;
import com.alipay.mobile.common.rpc.RpcException;
import com.iap.ac.android.common.rpc.RpcAppInfo;
import com.iap.ac.android.common.rpc.RpcRequest;
import com.iap.ac.android.common.rpc.interfaces.RpcInterceptor;
import com.iap.ac.android.common.rpc.model.RpcExceptionInterceptResult;
import com.iap.ac.android.common.rpc.interfaces.SignRpcRequestPlugin;
import com.iap.ac.android.common.rpc.interfaces.SignV2RpcRequestPlugin;
import com.iap.ac.android.common.rpc.interfaces.SslPinningPlugin;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The RPC proxy of one business. There is no RPC gateway in this build: a facade method called through
 * it fails with an RpcException, after the interceptors have seen the request.
 */
public class RpcProxyImpl {
    private static final Map<String, RpcProxyImpl> INSTANCES = new ConcurrentHashMap<>();

    private RpcAppInfo rpcAppInfo = new RpcAppInfo();
    private SignRpcRequestPlugin signRequest;
    private SignV2RpcRequestPlugin signV2Request;
    private SslPinningPlugin sslPinningPlugin;
    private final List<RpcInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public static RpcProxyImpl getInstance(String bizCode) {
        return INSTANCES.computeIfAbsent(bizCode, k -> new RpcProxyImpl());
    }

    public void initialize(Context context, RpcAppInfo rpcAppInfo) {
        this.rpcAppInfo = rpcAppInfo;
    }

    public RpcAppInfo getRpcAppInfo() {
        return rpcAppInfo;
    }

    /**
     * The signing and SSL pinning plugins given here are only stored in this stub and nothing
     * reads them, so no request is signed or pinned, whereas the SDK's proxy applies them to the
     * requests it sends.
     */
    public void setSignRequest(SignRpcRequestPlugin plugin) {
        signRequest = plugin;
    }

    public void setSignV2Request(SignV2RpcRequestPlugin plugin) {
        signV2Request = plugin;
    }

    public void setSslPinningPlugin(SslPinningPlugin plugin) {
        sslPinningPlugin = plugin;
    }

    public void addRpcInterceptor(RpcInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    @SuppressWarnings("unchecked")
    public <T> T getInterfaceProxy(Class<T> facade) {
        return (T) Proxy.newProxyInstance(facade.getClassLoader(), new Class<?>[]{facade}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            RpcRequest request = new RpcRequest(method.getName(), args == null || args.length == 0 ? null : args[0], rpcAppInfo);
            for (RpcInterceptor interceptor : interceptors) interceptor.onBeforeSend(request);
            RpcException failure = new RpcException(RpcException.ErrorCode.SERVER_UNAVAILABLE,
                    "no RPC gateway for " + facade.getSimpleName() + "." + method.getName());
            for (RpcInterceptor interceptor : interceptors) {
                // Each interceptor gets a null FacadeInvoker here, so none can resend the call,
                // and onAfterReceive is never called because no answer ever arrives.
                RpcExceptionInterceptResult result = interceptor.onExceptionOccurred(request, failure, null, method);
                if (result != null && result.isHandled) return result.response;
            }
            throw failure;
        });
    }
}
