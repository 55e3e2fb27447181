// Stand-in for com.moengage.inapp.model.enums.InAppPosition (MoEngage SDK, not served): the constants its callers name.
package com.moengage.inapp.model.enums;

public enum InAppPosition {
    BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    TOP
}
