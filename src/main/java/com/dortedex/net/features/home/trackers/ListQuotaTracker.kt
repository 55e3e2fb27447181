/*
 * Turns a user's quota packages into analytics data: events and user attributes sent through
 * AnalyticsTracker, plus one Firebase event for a pending package on the home screen. There are
 * two entry points for package lists. trackListQuota takes a whole ResponseQuota and hands one
 * shared Properties object through helper methods before sending it. trackListQuotaNew takes a
 * list of QuotaPackage and a QuotaSummary and collects everything in a HashMap. Per-package
 * attributes use keys prefixed by the package's position in the list. The object keeps no state
 * between calls besides its constants.
 */
package com.dortedex.net.features.home.trackers

import android.app.Activity
import android.os.Bundle
import com.dortedex.net.features.myPackageDetail.models.QuotaPackage
import com.dortedex.net.features.myPackageDetail.models.QuotaSummary
import com.dortedex.net.helper.Consta
import com.dortedex.net.ui.homePage.home.models.Bonuses
import com.dortedex.net.ui.homePage.home.models.Detail
import com.dortedex.net.ui.homePage.home.models.ResponseQuota
import com.moengage.core.Properties
import utils.AppUtils as ActivityUtils
import helpers.AnalyticsKeys
import com.dortedex.net.helper.FirebaseConstants
import analytics.AnalyticsTracker
import app.analytics5.FirebaseTracker

object ListQuotaTracker {
    private const val EVENT_MY_BONUS_TAMBAHAN = "My Bonus Tambahan"
    private const val ATTR_TOTAL_QUOTA_REMAIN = "total kuota remain"
    private const val ATTR_TOTAL_MB = "total MB"
    private const val ATTR_TOTAL_QUOTA_VOICE_REMAIN = "total kuota voice remain"
    private const val ATTR_TOTAL_QUOTA_SMS_REMAIN = "total kuota sms remain"
    private const val ATTR_IS_AKRAB_MEMBER = "is_member_akrab"
    private const val ATTR_OWN_UNLIMITED_PLAYPAUSE = "own_unlimited_playpause"

    private const val VALUE_TYPE_AKRAB = "akrab"

    private const val ATTR_PRODUCT_ID = "product_id"
    private const val ATTR_PRODUCT_NAME = "product_name"
    private const val ATTR_EXPIRY_DATE = "expiry_date"
    private const val ATTR_TOTAL_QUOTA_SHOWING = "Total quota yang ditampilkan"
    private const val ATTR_BONUS_ID = "bonus_id"
    private const val ATTR_BONUS_NAME = "bonus_name"
    private const val ATTR_BONUS_REMAIN = "bonus_remain"
    private const val ATTR_BONUS_UNIT = "bonus_unit"
    private const val ATTR_TOTAL_REMAINING_QUOTA = "Total Remaining Quota"
    /**
     * trackQuotaDetail compares these exactly, while trackListQuotaNew compares lowercased types,
     * so a type such as "internet" matches only in the new path.
     */
    private const val QUOTA_TYPE_INTERNET = "INTERNET"
    private const val QUOTA_TYPE_VOICE_SMS = "VOICESMS"
    private const val QUOTA_TYPE_VOICE = "voice"
    private const val QUOTA_TYPE_SMS = "sms"
    private const val QUOTA_TYPE_DATA = "data"
    /**
     * Used as the event name by both list methods; ATTR_MY_PACKAGE has the same text but serves as
     * a user attribute key.
     */
    private const val MY_PACKAGE = "My Package"
    private const val SCREEN_HOMEPAGE = "Homepage"
    private const val EVENT_S_HOME_PENDING_MELDEREN = "s_home_pendingpayro"
    /**
     * This equals joinToString's default separator, so mapListPackage and the plain joinToString
     * calls give identical strings.
     */
    private const val COMMA = ", "
    private const val ATTR_YES = "YES"
    private const val ATTR_MB = "mb"
    private const val ATTR_GB = "gb"
    private const val ATTR_KB = "kb"
    private const val ATTR_BYTE = "byte"
    /**
     * trackQuotaDetail matches only this text for voice, while trackListQuotaNew also accepts
     * ATTR_MINUTES_ID; both checks are case-sensitive.
     */
    private const val ATTR_MINUTES = "Minutes"
    private const val ATTR_MINUTES_ID = "Menit"
    private const val ATTR_SMS = "SMS"
    private const val ATTR_MY_PACKAGE = "My Package"

    // Strips the unit suffixes so only the amount is sent as the attribute value
    private fun setMyRemainingQuotaAttribute(totalRemaining: String?) {
        // Example: "12.5 GB" is lowercased to "12.5 gb" and stripped to "12.5 ", keeping the
        // space. A null value becomes an empty string.
        AnalyticsTracker.setUserAttributes(
            mapOf(
                ATTR_TOTAL_REMAINING_QUOTA to (totalRemaining ?: "")
                    .lowercase()
                    .replace(ATTR_GB, "")
                    .replace(ATTR_MB, "")
                    .replace(ATTR_KB, "")
                    .replace(ATTR_BYTE, "")
            )
        )
    }

    private fun trackBYOP(properties: Properties, byopInfo: String?) {
        // Gives true only when the text contains the ATTR_TOTAL_QUOTA_SHOWING phrase, and false
        // for null. The value goes into the caller's properties, so the My Package event carries
        // it.
        properties.addAttribute("is_byop", byopInfo?.contains(ATTR_TOTAL_QUOTA_SHOWING) == true && byopInfo.isNotEmpty())
    }

    /**
     * Sends its own "My Bonus Tambahan" event with a separate Properties object, and only when
     * both arguments are non-null. An empty list still sends the event, with no attributes. Keys
     * are zero-based, so the first bonus gives "0 bonus_id", unlike the one-based keys in the
     * package methods.
     */
    private fun trackQuotaBonus(bonuses: Bonuses?, listBonus: List<Detail>?) {
        val properties = Properties()
        if (bonuses != null && listBonus != null) {
            listBonus.forEachIndexed { index, bonus ->
                properties.addAttribute("$index $ATTR_BONUS_ID", bonus.itemId)
                properties.addAttribute("$index $ATTR_BONUS_NAME", bonus.name)
                // The bonus_remain key receives the activeUntil value.
                properties.addAttribute("$index $ATTR_BONUS_REMAIN", bonus.benefitData.activeUntil)
                val dataBar = bonus.benefitData.dataBar
                if (!dataBar.isNullOrEmpty()) {
                    // Only the first bar's remaining text is sent, and a bonus with no bar data
                    // gets no unit key.
                    properties.addAttribute("$index $ATTR_BONUS_UNIT", dataBar[0].remaining)
                }
            }
            AnalyticsTracker.trackEvent(EVENT_MY_BONUS_TAMBAHAN, properties)
        }
    }

    /**
     * Adds one-based keys to the caller's properties, so the third package gives "3 product_id". A
     * null or empty list adds nothing and sets no user attributes.
     */
    private fun trackQuotaDetail(properties: Properties, detail: List<Detail>?) {
        val listPackage = ArrayList<String>()
        if (!detail.isNullOrEmpty()) {
            detail.forEachIndexed { index, detailItem ->
                properties.addAttribute("${index.plus(1)} $ATTR_PRODUCT_ID", detailItem.serviceId)
                properties.addAttribute("${index.plus(1)} $ATTR_PRODUCT_NAME", detailItem.name)
                // The expiry goes through formatDate here, while trackListQuotaNew sends
                // expiredDate as it is.
                properties.addAttribute(
                    "${index.plus(1)} $ATTR_EXPIRY_DATE",
                    ActivityUtils.formatDate(detailItem.benefitData.activeUntil)
                )
                listPackage.add(detailItem.name)
                if (detailItem.type == QUOTA_TYPE_INTERNET) {
                    // Internet packages write the same formatted value under two keys.
                    properties.addAttribute("${index.plus(1)} $ATTR_TOTAL_QUOTA_REMAIN", ActivityUtils.formatQuota(detailItem.remaining))
                    properties.addAttribute("${index.plus(1)} $ATTR_TOTAL_MB", ActivityUtils.formatQuota(detailItem.remaining))
                }
                if (detailItem.type == QUOTA_TYPE_VOICE_SMS) {
                    // Every bar is checked, so a bar whose text has both "Minutes" and "SMS" fills
                    // both the voice key and the SMS key.
                    detailItem.benefitData.dataBar.indices.forEach { dataBarIndex ->
                        if (detailItem.benefitData.dataBar[dataBarIndex].remaining.contains(ATTR_MINUTES)) properties.addAttribute(
                            "${index.plus(1)} $ATTR_TOTAL_QUOTA_VOICE_REMAIN",
                            detailItem.benefitData.dataBar[dataBarIndex].remaining
                        )

                        if (detailItem.benefitData.dataBar[dataBarIndex].remaining.contains(ATTR_SMS)) properties.addAttribute(
                            "${index.plus(1)} $ATTR_TOTAL_QUOTA_SMS_REMAIN",
                            detailItem.benefitData.dataBar[dataBarIndex].remaining
                        )
                    }
                }
            }
            // This path sets "Own package" only to YES; only trackListQuotaNew writes "NO".
            AnalyticsTracker.setUserAttributes(mapOf("Own package" to ATTR_YES))
            // This line and the next produce the same text, such as "A, B", under two attribute
            // keys.
            AnalyticsTracker.setUserAttributes(mapOf(ATTR_MY_PACKAGE to detail.joinToString { it.name }))
            AnalyticsTracker.setUserAttributes(mapOf("my_package" to mapListPackage(listPackage)))
        }
    }

    private fun mapListPackage(listPackage: ArrayList<String>): String {
        return listPackage.joinToString(COMMA)
    }

    /**
     * The helpers run in a fixed order. trackQuotaDetail and trackBYOP fill the shared properties,
     * and the bonus event goes out first with its own properties. The gift flag is then forced to
     * false, and the My Package event is sent even when there are no packages.
     */
    fun trackListQuota(
        quotaResponse: ResponseQuota
    ) {
        val properties = Properties()
        trackQuotaDetail(properties, quotaResponse.result.detail)
        trackBYOP(properties, quotaResponse.result.summary.wordingInfoTotalQuota)
        trackQuotaBonus(quotaResponse.bonuses, quotaResponse.bonuses.detail)
        properties.addAttribute(AnalyticsKeys.giftKey(), false)
        AnalyticsTracker.trackEvent(MY_PACKAGE, properties)
    }

    fun trackListQuotaNew(
        list: List<QuotaPackage>?,
        summary: QuotaSummary?,
    ) {
        // HashMap.put replaces an existing key, so a later benefit that matches overwrites the
        // value written by an earlier one.
        val properties = HashMap<String, Any>()

        var isOwnAkrabPackage = false
        var isOwnUnlimitedPlayPause = false

        if (!list.isNullOrEmpty()) {
            list.forEachIndexed { index, detailItem ->
                properties.put("${index.plus(1)} $ATTR_PRODUCT_ID", detailItem.id)
                properties.put("${index.plus(1)} $ATTR_PRODUCT_NAME", detailItem.name)
                properties.put("${index.plus(1)} $ATTR_EXPIRY_DATE", detailItem.expiredDate)

                // The type is lowercased, so "DATA" or "Internet" still match. Types outside both
                // groups get only their id, name and expiry keys.
                when (detailItem.quotaType.lowercase()) {
                    QUOTA_TYPE_INTERNET.lowercase(), QUOTA_TYPE_DATA -> {
                        properties.put(
                            "${index.plus(1)} $ATTR_TOTAL_QUOTA_REMAIN",
                            ActivityUtils.formatQuota(detailItem.remainingFormatted)
                        )
                        properties.put(
                            "${index.plus(1)} $ATTR_TOTAL_MB",
                            ActivityUtils.formatQuota(detailItem.remainingFormatted)
                        )
                    }

                    QUOTA_TYPE_VOICE_SMS.lowercase(), QUOTA_TYPE_VOICE, QUOTA_TYPE_SMS -> {
                        detailItem.benefits.forEach { benefit ->
                            if (benefit.remainingFormatted.contains(ATTR_MINUTES) || benefit
                                    .remainingFormatted.contains(ATTR_MINUTES_ID)
                            ) {
                                properties.put(
                                    "${index.plus(1)} $ATTR_TOTAL_QUOTA_VOICE_REMAIN",
                                    benefit.remainingFormatted
                                )
                            }

                            if (benefit.remainingFormatted.contains(ATTR_SMS)) {
                                properties.put(
                                    "${index.plus(1)} $ATTR_TOTAL_QUOTA_SMS_REMAIN",
                                    benefit.remainingFormatted
                                )
                            }
                        }
                    }
                }

                // The guard keeps the flag true once any package matches. The comparison with
                // "akrab" is exact and case-sensitive.
                if (!isOwnAkrabPackage) isOwnAkrabPackage =
                    detailItem.packageType == VALUE_TYPE_AKRAB

                // Becomes true if any package has a non-null playPause.
                if (!isOwnUnlimitedPlayPause) isOwnUnlimitedPlayPause =
                    detailItem.playPause != null
            }
        }

        // With a null summary, the event has no is_byop or gift keys.
        if (summary != null) {
            properties["is_byop"] = summary.isByop
            properties[AnalyticsKeys.giftKey()] = summary.isGift
        }

        // The event goes out only when there are packages; otherwise the collected summary keys
        // are dropped and "Own package" is set to "NO".
        if (list.isNullOrEmpty()) {
            AnalyticsTracker.setUserAttributes(mapOf("Own package" to "NO"))
        } else {
            AnalyticsTracker.setUserAttributes(mapOf("Own package" to ATTR_YES))
            AnalyticsTracker.trackEvent(MY_PACKAGE, properties)
        }

        // The attributes from here on are set on every call; an empty or null list gives an empty
        // name string.
        AnalyticsTracker.setUserAttributes(mapOf(ATTR_MY_PACKAGE to list.orEmpty()
            .joinToString { it.name }))
        // A null summary gives an empty string, so the remaining-quota attribute is set to empty.
        setMyRemainingQuotaAttribute(summary?.totalRemaing.orEmpty())
        AnalyticsTracker.setUserAttributes(mapOf(ATTR_IS_AKRAB_MEMBER to isOwnAkrabPackage))
        AnalyticsTracker.setUserAttributes(mapOf(ATTR_OWN_UNLIMITED_PLAYPAUSE to isOwnUnlimitedPlayPause))
        AnalyticsTracker.setUserAttributes(
            mapOf(
                "my_package" to list.orEmpty()
                    .joinToString { it.name }
            )
        )
    }

    /**
     * Builds a Bundle with the user, the device and the pending package's details and position,
     * sets the screen to Homepage with the given class name, and only then logs the event.
     */
    fun trackSPendingMelderenHome(
        activity: Activity,
        userId: String,
        isPendingMelderenPackage: Boolean,
        msisdn: String,
        productId: String,
        name: String,
        position: Int,
        className: String
    ) {
        val bundle = Bundle()
        bundle.putString(Consta.userIdKey(), userId)
        // The device id is read through the passed activity.
        bundle.putString(
            Consta.deviceIdKey(),
            ActivityUtils.deviceId(activity)
        )
        bundle.putBoolean(FirebaseConstants.pendingMelderenFlagKey(), isPendingMelderenPackage)
        bundle.putString(FirebaseConstants.msisdnKey(), msisdn)
        bundle.putString(FirebaseConstants.productNameKey(), name)
        bundle.putString(FirebaseConstants.productIdKey(), productId)
        bundle.putInt(FirebaseConstants.pendingMelderenIndexKey(), position)

        FirebaseTracker.setScreenName(SCREEN_HOMEPAGE, className)
        FirebaseTracker.logEvent(EVENT_S_HOME_PENDING_MELDEREN, bundle)
    }
}
