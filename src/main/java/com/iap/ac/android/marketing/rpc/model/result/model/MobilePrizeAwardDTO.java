/*
 * Both ApplyCampaignResult and InvokeLotteryResult list prizes in this shape. A prize claim and a
 * lottery draw therefore read their prizes the same way.
 */
package com.iap.ac.android.marketing.rpc.model.result.model;

/** A prize awarded. */
public class MobilePrizeAwardDTO {
    public String prizeId;
    public String prizeName;
    public String prizeType;
    public String pic;
    public String awardAssetId;
    public String failReason;
}
