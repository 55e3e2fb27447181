/*
 * Logs named events with their parameters to FirebaseTracker. Every public method forwards its
 * arguments as key-value pairs to log, which packs them into a Bundle before sending.
 */
package com.dortedex.net.features.other

import android.os.Bundle
import app.analytics5.FirebaseTracker

/** Events of the package-deletion, refund and receipt flows and the home entry points, logged to Firebase. */
object DeletePackageTracker {

    private fun log(event: String, vararg params: Pair<String, Any?>) {
        val bundle = Bundle()
        // Booleans stay booleans and every other value is stored as its string, so packagePrice
        // 15000 becomes "15000" and null becomes an empty string.
        params.forEach { (key, value) ->
            when (value) {
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value?.toString().orEmpty())
            }
        }
        FirebaseTracker.logEvent(event, bundle)
    }

    fun trackEntryPointClick(entryPoint: String, source: String) =
        log("entry_point_click", "entry_point" to entryPoint, "source" to source)

    fun trackDeletePackage(isFirstTime: Boolean, packageName: String) =
        log("delete_package", "is_first_time" to isFirstTime, "package_name" to packageName)

    fun trackReceiptShare(phoneNumber: String, deviceId: String) =
        log("receipt_share", "phone_number" to phoneNumber, "device_id" to deviceId)

    /**
     * Sends the event with an empty Bundle, since it has no parameters.
     */
    fun trackClaimVidioBonus() = log("claim_vidio_bonus")

    fun setRefundSubmitted(isFirstSubmitted: Boolean, packagePrice: Int, isMccm: Boolean) =
        log("refund_submitted", "is_first_time" to isFirstSubmitted, "package_price" to packagePrice, "is_mccm" to isMccm)
}
