// Stand-in for the trigger evaluator's received campaign info (MoEngage SDK, not served): a campaign's id.
package com.moengage.trigger.evaluator.internal.models;

public class CampaignInfo {
    private final String campaignId;

    public CampaignInfo(String campaignId) { this.campaignId = campaignId; }

    public String getCampaignId() { return campaignId; }
}
