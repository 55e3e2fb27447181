// Stand-in for com.moengage.cards.core.model.enums.ActionType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.cards.core.model.enums;

public enum ActionType {
    NAVIGATE
}
