// Stand-in for com.moengage.inapp.internal.model.enums.InAppType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.inapp.internal.model.enums;

public enum InAppType {
    HTML,
    NATIVE
}
