package com.iap.ac.android.marketing.rpc.model.request;

/** Signs in to marketing with a wallet auth code. */
public class AuthLoginRequest extends MarketingBaseRpcRequest {
    public String authCode;
    public String instanceId;
}
