// Stand-in for the trigger evaluator's evaluation listener (MoEngage SDK, not served): a module hears which of
// its campaigns passed or failed evaluation and which it received.
package com.moengage.trigger.evaluator.internal.models;

import java.util.Map;
import java.util.Set;

public interface CampaignEvaluationListener {
    void onCampaignEvaluationSuccess(Map<String, Event> eligibleCampaigns);

    void onCampaignEvaluationFailed(CampaignFailureReason campaignFailureReason, Set<String> campaignIds);

    void onCampaignsReceived(Map<String, CampaignInfo> campaigns);

    default void onTriggerEvaluationFailed(Map<String, EnrichedEvent> campaignIds) { }
}
