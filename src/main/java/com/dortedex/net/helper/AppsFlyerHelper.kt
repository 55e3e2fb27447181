/*
 * setCustomerUserId goes straight to the tracker. Every other call goes through track, which drops
 * null values and any Context before logging. Each event gets a new attribute map, so no state is
 * carried between events.
 */
package com.dortedex.net.helper

import android.content.Context
import app.analytics5.AppsFlyerTracker

/**
 * Attribution events towards AppsFlyer: each call becomes one AppsFlyer event, named after the
 * call and carrying the values passed to it (context arguments are not sent).
 */
class AppsFlyerHelper(private val context: Context? = null) {

    /**
     * Passes null through unchanged, unlike track, which would drop a null value.
     */
    fun setCustomerUserId(userId: String?) = AppsFlyerTracker.setCustomerUserId(userId)

    fun logPurchase(id: Any?, value2: Any?, name: Any?, value4: Any?) = track("logPurchase", "id" to id, "value2" to value2, "name" to name, "value4" to value4)

    fun logPurchaseFailed(value1: Any?, value2: Any?, id: Any?, value4: Any?, value5: Any?, value6: Any?, value7: Any?) = track("logPurchaseFailed", "value1" to value1, "value2" to value2, "id" to id, "value4" to value4, "value5" to value5, "value6" to value6, "value7" to value7)

    fun setUserId(normalizedNumber: Any?, value2: Any?) = track("setUserId", "normalizedNumber" to normalizedNumber, "value2" to value2)

    fun setUserPhone(normalizedNumber: Any?) = track("setUserPhone", "normalizedNumber" to normalizedNumber)

    fun trackBuyPackageCategory(groupName: Any?, name: Any?) = track("trackBuyPackageCategory", "groupName" to groupName, "name" to name)

    fun trackBuySimClick() = track("trackBuySimClick")

    fun trackInvalidOtp() = track("trackInvalidOtp")

    fun trackLogin(phoneNumber: Any?, value2: Any?) = track("trackLogin", "phoneNumber" to phoneNumber, "value2" to value2)

    fun trackLoginFailed() = track("trackLoginFailed")

    fun trackLoginSubmit() = track("trackLoginSubmit")

    fun trackOtp() = track("trackOtp")

    fun trackOtpFailure() = track("trackOtpFailure")

    fun trackOtpSuccess() = track("trackOtpSuccess")

    fun trackPurchase(id: Any?, value2: Any?, name: Any?, value4: Any?) = track("trackPurchase", "id" to id, "value2" to value2, "name" to name, "value4" to value4)

    fun trackResendOtp() = track("trackResendOtp")

    fun trackScreenView(value1: Any?) = track("trackScreenView", "value1" to value1)

    fun trackDetailPackage() = track("trackDetailPackage")

    private fun track(event: String, vararg params: Pair<String, Any?>) {
        val attributes = HashMap<String, Any?>()
        // A null argument is left out rather than sent as null. For example, trackLogin("abc",
        // null) logs only phoneNumber. Context values are skipped the same way.
        params.forEach { (key, value) -> if (value != null && value !is Context) attributes[key] = value }
        // Events with no parameters, such as trackOtp, are logged with an empty map.
        AppsFlyerTracker.logEvent(event, attributes)
    }
}
