// Stand-in for com.moengage.cards.core.model.enums.NavigationType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.cards.core.model.enums;

public enum NavigationType {
    DEEPLINK,
    RICHLANDING,
    SCREENNAME
}
