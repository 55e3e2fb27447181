/*
 * Supplies the marketing SDK with a gateway URL and facade proxies, all looked up from
 * RPCProxyHost under one business code. Nothing is cached: each getter asks the host again on
 * every call. init only logs the gateway, reading it through getGatewayUrl, so the host's setup
 * for that code has to be in place before init runs.
 */
package com.alipay.plus.marketing.foundation.provider;

import android.content.Context;

import com.alipay.mobile.framework.service.ext.SimpleRpcService;
import com.iap.ac.android.common.rpc.RPCProxyHost;
import com.iap.ac.android.marketing.adapter.RpcProviderProtocol;
import com.iap.ac.android.marketing.rpc.PromoFacade;
import com.iap.ac.android.marketing.rpc.TemplateFacade;
import com.iap.ac.android.marketing.ui.utils.LogUtils;

/**
 * The foundation's RPC provider: the gateway and every facade come from the "marketing_biz" RPC
 * proxy that the network facade sets up.
 */
public class MarketingFoundationRpcProvider implements RpcProviderProtocol {
    /**
     * One shared code keeps the gateway and all three facades on the same proxy setup.
     */
    private static final String BIZ_CODE = "marketing_biz";

    public void init(Context context) {
        LogUtils.d("IAPPromo", "MarketingFoundationRpcProvider#init, gateway: " + getGatewayUrl());
    }

    @Override
    public String getGatewayUrl() {
        return RPCProxyHost.getInstance(BIZ_CODE).getRpcAppInfo().rpcGateWayUrl;
    }

    @Override
    public PromoFacade getPromoFacadeImpl() {
        return RPCProxyHost.getInterfaceProxy(PromoFacade.class, BIZ_CODE);
    }

    @Override
    public SimpleRpcService getSimpleRpcServiceImpl() {
        return RPCProxyHost.getInterfaceProxy(SimpleRpcService.class, BIZ_CODE);
    }

    @Override
    public TemplateFacade getTemplateFacadeImpl() {
        return RPCProxyHost.getInterfaceProxy(TemplateFacade.class, BIZ_CODE);
    }
}
