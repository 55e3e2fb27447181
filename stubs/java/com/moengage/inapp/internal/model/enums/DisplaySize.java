// Stand-in for com.moengage.inapp.internal.model.enums.DisplaySize (MoEngage SDK, not served): the constants its callers name.
package com.moengage.inapp.internal.model.enums;

public enum DisplaySize {
    FULLSCREEN,
    MINIMISED
}
