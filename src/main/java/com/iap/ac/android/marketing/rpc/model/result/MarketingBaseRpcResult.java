package com.iap.ac.android.marketing.rpc.model.result;

/** What every marketing RPC answer carries. */
public class MarketingBaseRpcResult {
    public boolean success;
    public String errorCode;
    public String errorMessage;
    public String traceId;
}
