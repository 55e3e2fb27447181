// Stand-in for com.moengage.trigger.evaluator.internal.models.NodeType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.trigger.evaluator.internal.models;

public enum NodeType {
    PRIMARY,
    SECONDARY
}
