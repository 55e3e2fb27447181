package com.iap.ac.android.marketing.rpc.model.request;

/** Keeps a marketing session alive with the client key. */
public class AuthHoldLoginRequest extends MarketingBaseRpcRequest {
    public String openId;
    public String instanceId;
    public String nonce;
    public String timestamp;
    public String clientKeyDigest;
}
