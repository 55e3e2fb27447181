// Stand-in for com.moengage.cards.model.enums.WidgetType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.cards.model.enums;

public enum WidgetType {
    BUTTON,
    IMAGE,
    TEXT
}
