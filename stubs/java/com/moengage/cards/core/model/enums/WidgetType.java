// Stand-in for com.moengage.cards.core.model.enums.WidgetType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.cards.core.model.enums;

public enum WidgetType {
    BUTTON,
    IMAGE,
    TEXT
}
