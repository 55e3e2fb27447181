/*
 * Bundles SDK settings with defaults; JvmOverloads gives Java callers constructors that omit
 * trailing defaulted arguments.
 */
package com.zalbetia.dxa.common.internal.models

import com.zalbetia.dxa.common.enums.CustomerConsentType

data class DXAConfig @JvmOverloads constructor(
    val accountId: Long,
    val propertyId: Long,
    val customerConsent: CustomerConsentType = CustomerConsentType.ANALYTICS_AND_RECORDING,
    val manualTrackingEnabled: Boolean = false,
    val mobileDataEnabled: Boolean = true,
    val enhancedLogsEnabled: Boolean = false,
    val crashReporterEnabled: Boolean = true,
    val networkAnalyticsEnabled: Boolean = true
) {
    /**
     * Built from the two ids at construction and left out of equality; copy rebuilds it from the
     * copied ids.
     */
    val customer: Customer = Customer(accountId, propertyId)
}
