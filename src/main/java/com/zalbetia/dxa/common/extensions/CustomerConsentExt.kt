/*
 * Maps a consent type to whether analytics, or analytics with recording, is allowed.
 */
package com.zalbetia.dxa.common.extensions

import com.zalbetia.dxa.common.enums.CustomerConsentType

/**
 * ANALYTICS_AND_RECORDING also counts as analytics consent.
 */
fun CustomerConsentType.acceptAnalytics(): Boolean {
    return this == CustomerConsentType.ANALYTICS
            || this == CustomerConsentType.ANALYTICS_AND_RECORDING
}

fun CustomerConsentType.acceptAnalyticsAndRecording(): Boolean {
    return this == CustomerConsentType.ANALYTICS_AND_RECORDING
}
