// Stand-in for com.moengage.trigger.evaluator.internal.models.CampaignFailureReason (MoEngage SDK, not served): the constants its callers name.
package com.moengage.trigger.evaluator.internal.models;

public enum CampaignFailureReason {
    SECONDARY_PATH_TIME_EXPIRED
}
