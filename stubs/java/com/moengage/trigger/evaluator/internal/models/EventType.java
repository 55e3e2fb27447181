// Stand-in for com.moengage.trigger.evaluator.internal.models.EventType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.trigger.evaluator.internal.models;

public enum EventType {
    HAS_EXECUTED,
    HAS_NOT_EXECUTED
}
