/*
 * Sends home-page quota data to the analytics layer. One method reports a failed quota request as
 * an event plus an error log. The other turns a loaded MyQuotaHome into user attributes. Both hold
 * no state and read only their argument.
 */
package com.dortedex.net.features.home.trackers

import com.dortedex.net.features.myPackageDetail.models.MyQuotaHome
import java.util.HashMap
import network.ApiError
import analytics.AnalyticsTracker

object HomeQuotaTracker {

    const val MY_PACKAGE = "My Package"
    const val ATTR_KB = "kb"
    const val ATTR_NO = "NO"
    const val ATTR_YES = "YES"
    const val ATTR_MB = "mb"
    const val ATTR_GB = "gb"
    const val ATTR_BYTE = "byte"
    const val ATTR_QUOTA = "Quota"
    const val ATTR_SERVICE = "service"
    const val ATTR_PAGE = "page"
    const val ATTR_HOME_PAGE = "HomePage"
    const val ATTR_ERROR_TYPE_DETAIL = "error_type_detail"
    const val EVENT_ATTR_ERROR = "Error"
    const val ATTR_TOTAL_REMAINING_QUOTA = "Total Remaining Quota"
    const val ATTR_OWN_PACKAGE = "Own package"
    const val ATTR_IS_AKRAB_MEMBER = "is_member_akrab"
    const val ATTR_OWN_UNLIMITED_PLAYPAUSE = "own_unlimited_playpause"

    const val VALUE_TYPE_AKRAB = "akrab"

    /**
     * The event goes only to the "moengage" destination, carrying the page, the service and the
     * error message. The same error is then logged a second time with its path and code.
     */
    fun trackErrorQuota(error: ApiError) {
        HashMap<String, Any>().apply {
            put(ATTR_PAGE, ATTR_HOME_PAGE)
            put(ATTR_SERVICE, ATTR_QUOTA)
            put(ATTR_ERROR_TYPE_DETAIL, error.message)
        }.also {
            with(AnalyticsTracker) {
                logEventWithDestinations(EVENT_ATTR_ERROR, it, mutableListOf("moengage"))
                logError(
                    error.path,
                    error.code,
                    error.message,
                )
            }
        }
    }

    fun trackQuotaUserAttribute(myQuotaHome: MyQuotaHome) {
        // Strip the unit suffixes so only the numeric amount is sent
        val totalRemainingFormatted = myQuotaHome.totalRemainingFormatted
            .lowercase()
            .replace(ATTR_GB, "")
            .replace(ATTR_MB, "")
            .replace(ATTR_KB, "")
            .replace(ATTR_BYTE, "")
        // For example, "12.5 GB" lowercases to "12.5 gb" and loses "gb", which leaves "12.5 " with
        // its space.
        AnalyticsTracker.setUserAttributes(
            attributes = mapOf(ATTR_TOTAL_REMAINING_QUOTA to totalRemainingFormatted)
        )

        // Each attribute is set in its own call. The value is YES when at least one package exists
        // and NO for an empty list.
        AnalyticsTracker.setUserAttributes(
            attributes = mapOf(
                    ATTR_OWN_PACKAGE to if (myQuotaHome.packages.isNotEmpty()) ATTR_YES else ATTR_NO
                )
        )

        // Package names are joined with the default ", " separator, so packages A and B give "A,
        // B" and no packages give an empty string.
        AnalyticsTracker.setUserAttributes(
            attributes = mapOf(
                    MY_PACKAGE to myQuotaHome.packages.joinToString { it.name }
                )
        )

        // True only when some packageType exactly equals "akrab", case included.
        AnalyticsTracker.setUserAttributes(
            attributes = mapOf(
                ATTR_IS_AKRAB_MEMBER to myQuotaHome.packages.any { pack ->
                    pack.packageType == VALUE_TYPE_AKRAB
                }
            )
        )

        // True when any package has a non-null playStatus, and false for an empty list.
        AnalyticsTracker.setUserAttributes(
            attributes = mapOf(
                ATTR_OWN_UNLIMITED_PLAYPAUSE to myQuotaHome.packages.any { pack -> pack.playStatus != null }
            )
        )
    }
}
