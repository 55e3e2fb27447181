package com.iap.ac.android.marketing.adapter;

import com.alipay.mobile.framework.service.ext.SimpleRpcService;
import com.iap.ac.android.marketing.rpc.PromoFacade;
import com.iap.ac.android.marketing.rpc.TemplateFacade;

/**
 * Supplies the gateway URL and RPC facade implementations.
 * MarketingExtServiceProvider.getRpcProvider returns this from the active adapter, or null when
 * none was initialized.
 */
public interface RpcProviderProtocol {

    String EVENT_NAME_RPC_INTERCEPTOR_INIT = "rpc_Interceptor_init";
    String EVENT_NAME_SIGN_INTERCEPTOR_INIT = "sign_Interceptor_init";

    String AUTH_CODE = "06a7";

    /**
     * Get gateway url
     *
     * @return gateway url
     */
    String getGatewayUrl();

    /**
     * Get PromoFacade impl
     *
     * @return PromoFacade impl
     */
    PromoFacade getPromoFacadeImpl();

    /**
     * Get SimpleRpcService impl
     *
     * @return SimpleRpcService impl
     */
    SimpleRpcService getSimpleRpcServiceImpl();

    /**
     * Get TemplateFacade impl
     *
     * @return TemplateFacade impl
     */
    TemplateFacade getTemplateFacadeImpl();


}
