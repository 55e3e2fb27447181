package com.iap.ac.android.marketing.rpc.model.result;

/** The answer to a marketing sign-in. */
public class AuthLoginModel extends MarketingBaseRpcResult {
    public String clientKey;
    public String openId;
    public String clientKeyExpireTime;
    public String sessionExpireTime;
}
