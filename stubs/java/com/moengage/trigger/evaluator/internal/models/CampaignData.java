// Stand-in for the trigger evaluator's campaign input (MoEngage SDK, not served): a campaign's id, its trigger
// JSON and its expiry time in milliseconds.
package com.moengage.trigger.evaluator.internal.models;

import org.json.JSONObject;

public class CampaignData {
    private final String campaignId;
    private final JSONObject trigger;
    private final long expiryTime;

    public CampaignData(String campaignId, JSONObject trigger, long expiryTime) {
        this.campaignId = campaignId;
        this.trigger = trigger;
        this.expiryTime = expiryTime;
    }

    public String getCampaignId() { return campaignId; }

    public JSONObject getTrigger() { return trigger; }

    public long getExpiryTime() { return expiryTime; }
}
