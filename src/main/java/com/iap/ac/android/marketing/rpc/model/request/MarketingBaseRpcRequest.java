package com.iap.ac.android.marketing.rpc.model.request;

import java.util.Map;

/** What every marketing RPC request carries: the device environment and extra parameters. */
public class MarketingBaseRpcRequest {
    public MarketingMobileEnvInfo envInfo;
    public Map<String, String> extParams;
}
