/*
 * Supplies the gateway URL and proxy objects for the promo, template and simple RPC interfaces.
 * All of them come from the RPC proxy host registered as "marketing_biz", so every call shares
 * that one gateway setup.
 */
package com.iap.ac.android.marketing.adapter;

import com.alipay.mobile.framework.service.ext.SimpleRpcService;
import com.iap.ac.android.common.rpc.RPCProxyHost;
import com.iap.ac.android.marketing.rpc.PromoFacade;
import com.iap.ac.android.marketing.rpc.TemplateFacade;
import com.iap.ac.android.rpc.RpcProxyImpl;

public class AlipayPlusRpcProvider implements RpcProviderProtocol {
    @Override
    public String getGatewayUrl() {
        // Reads the URL from the proxy's app info on every call instead of caching it.
        RpcProxyImpl rpcProxy = RPCProxyHost.getInstance("marketing_biz");
        return rpcProxy.getRpcAppInfo().rpcGateWayUrl;
    }

    @Override
    public PromoFacade getPromoFacadeImpl() {
        return RPCProxyHost.getInterfaceProxy(PromoFacade.class, "marketing_biz");
    }

    @Override
    public SimpleRpcService getSimpleRpcServiceImpl() {
        return RPCProxyHost.getInterfaceProxy(SimpleRpcService.class, "marketing_biz");
    }

    @Override
    public TemplateFacade getTemplateFacadeImpl() {
        return RPCProxyHost.getInterfaceProxy(TemplateFacade.class, "marketing_biz");
    }
}
