/*
 * The envInfo and extParams fields come from MarketingBaseRpcRequest. PromoFacade.invokeLottery
 * answers this request with an InvokeLotteryResult.
 */
package com.iap.ac.android.marketing.rpc.model.request;

/** Draws a lottery prize. */
public class InvokeLotteryRequest extends MarketingBaseRpcRequest {
    public String campaignId;
    public String positionId;
    public String requestId;
}
