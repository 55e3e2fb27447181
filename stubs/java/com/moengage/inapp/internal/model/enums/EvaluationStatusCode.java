// Stand-in for com.moengage.inapp.internal.model.enums.EvaluationStatusCode (MoEngage SDK, not served): the constants its callers name.
package com.moengage.inapp.internal.model.enums;

public enum EvaluationStatusCode {
    TRIGGERED_CONDITION_SECONDARY_PATH_EXPIRED,
    TRIGGERED_CONDITION_USER_NOT_ON_APP
}
