// Stand-in for com.moengage.trigger.evaluator.internal.models.CampaignModule (MoEngage SDK, not served): the constants its callers name.
package com.moengage.trigger.evaluator.internal.models;

public enum CampaignModule {
    IN_APP
}
