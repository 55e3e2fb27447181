/*
 * Builds OTP-screen events. Most carry only deviceId and msisdn through the three-argument track
 * helper, while page views send a wider map and errors go to EventTracker.logError behind a flag.
 */
package analytics

import app.analytics5.EventTracker
import app.analytics5.FirebaseTracker

/**
 * The OTP login screen's tracking calls: each becomes one event carrying the values passed to it,
 * sent through [EventTracker]. An API error is logged once until [resetErrorState].
 */
object TrackingHelper {

    /**
     * The flag lives in the object, so every caller shares it for the life of the process until
     * resetErrorState clears it.
     */
    private var errorTracked = false

    fun setScreenName(screenName: String) = FirebaseTracker.setScreenName(screenName)

    fun trackPageLoad(deviceId: String, msisdn: String) = track("otp_page_load", deviceId, msisdn)

    fun trackHelpTouch(deviceId: String, msisdn: String) = track("otp_help_touch", deviceId, msisdn)

    fun trackResendOtp(deviceId: String, msisdn: String) = track("otp_resend", deviceId, msisdn)

    fun trackErrorOtp(deviceId: String, msisdn: String) = track("otp_error", deviceId, msisdn)

    fun trackPageView(
        screenName: String, category: String, action: String, timeSpentOnScreen: String, deviceId: String,
        msisdn: String,
    ) = EventTracker.trackEventAll(
        "page_view", hashMapOf(
            "screen_name" to screenName, "category" to category, "action" to action,
            "time_spent_on_screen" to timeSpentOnScreen, "device_id" to deviceId, "msisdn" to msisdn
        )
    )

    fun trackError(path: String, code: Int, message: String) {
        // Example: two failures in a row log only the first; after resetErrorState, the next
        // failure is logged again.
        if (errorTracked) return
        errorTracked = true
        EventTracker.logError(path, code, message)
    }

    fun resetErrorState() {
        errorTracked = false
    }

    private fun track(event: String, deviceId: String, msisdn: String) =
        EventTracker.trackEventAll(event, hashMapOf("device_id" to deviceId, "msisdn" to msisdn))

    /**
     * Sends the given event name with an empty attribute map.
     */
    fun trackEvent(event: String) = EventTracker.trackEventAll(event, hashMapOf())
}
