// Stand-in for com.moengage.cards.core.model.enums.SyncType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.cards.core.model.enums;

public enum SyncType {
    APP_OPEN,
    IMMEDIATE,
    INBOX_OPEN,
    PULL_TO_REFRESH
}
