package com.iap.ac.android.marketing.rpc.model.request;

/** Asks for the emergency switches under a config key. */
public class EmergencyRequest extends MarketingBaseRpcRequest {
    public String configKey;
}
