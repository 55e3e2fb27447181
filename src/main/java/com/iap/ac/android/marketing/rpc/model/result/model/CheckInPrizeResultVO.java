package com.iap.ac.android.marketing.rpc.model.result.model;

/** A prize a check-in gave, or why it failed. */
public class CheckInPrizeResultVO {
    public String awardAssetId;
    public String status;
    public String failReason;
}
