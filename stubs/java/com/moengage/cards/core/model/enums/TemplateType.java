// Stand-in for com.moengage.cards.core.model.enums.TemplateType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.cards.core.model.enums;

public enum TemplateType {
    BASIC,
    ILLUSTRATION
}
