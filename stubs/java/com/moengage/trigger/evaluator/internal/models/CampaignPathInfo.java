// Stand-in for the trigger evaluator's campaign path info (MoEngage SDK, not served): a campaign's trigger path,
// its module, expiry, the time allowed after the primary event (-1: none) and the primary event's time (-1: none).
package com.moengage.trigger.evaluator.internal.models;

import java.util.List;

public class CampaignPathInfo {
    private final String campaignId;
    private final CampaignModule module;
    private final List<CampaignPathNode> campaignPath;
    private final long expiryTime;
    private final long allowedDuration;
    private long primaryEventTime = -1;

    public CampaignPathInfo(String campaignId, CampaignModule module, List<CampaignPathNode> campaignPath,
            long expiryTime, long allowedDuration) {
        this.campaignId = campaignId;
        this.module = module;
        this.campaignPath = campaignPath;
        this.expiryTime = expiryTime;
        this.allowedDuration = allowedDuration;
    }

    public String getCampaignId() { return campaignId; }

    public CampaignModule getModule() { return module; }

    public List<CampaignPathNode> getCampaignPath() { return campaignPath; }

    public long getExpiryTime() { return expiryTime; }

    public long getAllowedDuration() { return allowedDuration; }

    public long getPrimaryEventTime() { return primaryEventTime; }

    public void setPrimaryEventTime(long primaryEventTime) { this.primaryEventTime = primaryEventTime; }

    @Override
    public String toString() { return "CampaignPathInfo(campaignId=" + campaignId + ", module=" + module + ")"; }
}
