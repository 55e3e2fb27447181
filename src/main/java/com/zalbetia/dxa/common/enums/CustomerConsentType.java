package com.zalbetia.dxa.common.enums;

/** What the user consented to: nothing, analytics only, or analytics and session recording. */
public enum CustomerConsentType {
    NONE,
    ANALYTICS,
    ANALYTICS_AND_RECORDING
}
