// Stand-in for com.moengage.inapp.internal.model.enums.ViewType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.inapp.internal.model.enums;

public enum ViewType {
    CLOSE_BUTTON,
    FEEDBACK_TEXT,
    RATING
}
