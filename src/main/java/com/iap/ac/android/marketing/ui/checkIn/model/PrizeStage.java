/*
 * Holds one prize stage: the sign-in days it needs, its prize and its award status.
 */
package com.iap.ac.android.marketing.ui.checkIn.model;

public class PrizeStage {
    public String campaignId;
    public int prizeRequireSignInDays;
    public String prizeId;
    public String awardType;
    public String status;
    public String awardAssetId;
    public boolean needAuth;
}
