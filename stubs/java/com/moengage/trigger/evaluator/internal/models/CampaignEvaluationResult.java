// Stand-in for com.moengage.trigger.evaluator.internal.models.CampaignEvaluationResult (MoEngage SDK, not served): the constants its callers name.
package com.moengage.trigger.evaluator.internal.models;

public enum CampaignEvaluationResult {
    CAMPAIGN_EXPIRED,
    PATH_NOT_COMPLETED,
    SECONDARY_PATH_EXPIRED,
    SUCCESS
}
