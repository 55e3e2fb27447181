/*
 * Holds one prize as shown on a task, merged from a prize stage and its prize config.
 */
package com.iap.ac.android.marketing.ui.checkIn.model;

public class Prize {

    public static final String AWARD_TYPE_CASHBACK = "APLUS_WALLET_CASH_BACK";

    public String id;
    public String name;
    public String pic;
    public String status;
    public String assetId;
    public String awardType;
    public String thumbnail;
    public String prizeName;
    public String signThumbnail;
    public boolean needAuth;

    /**
     * True only when awardType is exactly the cashback constant; a null type gives false.
     */
    public boolean isCashback() {
        return awardType != null && awardType.equals(AWARD_TYPE_CASHBACK);
    }
}
