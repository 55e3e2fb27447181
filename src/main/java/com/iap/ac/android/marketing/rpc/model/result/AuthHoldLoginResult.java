package com.iap.ac.android.marketing.rpc.model.result;

/** The answer to keeping a marketing session alive. */
public class AuthHoldLoginResult extends MarketingBaseRpcResult {
    public String sessionExpireTime;
}
