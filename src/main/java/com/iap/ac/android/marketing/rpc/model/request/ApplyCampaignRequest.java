package com.iap.ac.android.marketing.rpc.model.request;

/** Claims a campaign's prize. */
public class ApplyCampaignRequest extends MarketingBaseRpcRequest {
    public String campaignId;
    public String requestId;
}
