// Stand-in for com.moengage.inapp.internal.model.enums.Orientation (MoEngage SDK, not served): the constants its callers name.
package com.moengage.inapp.internal.model.enums;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
