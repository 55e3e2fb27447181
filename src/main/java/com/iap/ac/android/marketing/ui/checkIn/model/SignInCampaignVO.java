/*
 * Holds a sign-in campaign's id and its list of prize stages.
 */
package com.iap.ac.android.marketing.ui.checkIn.model;

import java.util.List;

public class SignInCampaignVO {
    public List<PrizeStage> prizeStages;
    public String signInCampaignId;
}
