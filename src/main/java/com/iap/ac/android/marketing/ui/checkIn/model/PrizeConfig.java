/*
 * Holds display data for one prize, matched to prize stages by prizeId.
 */
package com.iap.ac.android.marketing.ui.checkIn.model;

public class PrizeConfig {
    public String prizeId;
    public String prizeName;
    public String prizeBenefit;
    public String prizeBigIcon;
    public String prizeSmallIcon;
    public String prizeSignedIcon;
}
