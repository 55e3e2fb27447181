/*
 * Most calls go through the private track helper, which wraps the key-value pairs into a HashMap
 * for EventTracker.trackEventAll. Two calls take other routes: screen views go to
 * FirebaseTracker.setScreenName and OTP errors go to EventTracker.logError.
 */
package analytics

import app.analytics5.EventTracker
import app.analytics5.FirebaseTracker

/**
 * The login screen's tracking calls: each becomes one event, named after the call and carrying the
 * values passed to it, sent to every destination through [EventTracker].
 */
object TrackerHelper {

    fun trackHelpClick(numberType: String, msisdn: String) =
        track("login_help_click", "number_type" to numberType, "msisdn" to msisdn)

    fun trackRegisterClick() = track("login_register_click")

    fun trackLoginClick() = track("login_click")

    fun trackInvalidPhoneNumber() = track("login_invalid_phone_number")

    fun trackValidPhoneNumber(msisdn: String) = track("login_valid_phone_number", "msisdn" to msisdn)

    /**
     * Sets the current screen name rather than logging a named event.
     */
    fun trackScreenView(screenName: String) = FirebaseTracker.setScreenName(screenName)

    fun trackForgotMsisdn(
        numberType: String, msisdn: String, timestamp: String, msisdnLocal: String, date: String, time: String,
        connectionType: String,
    ) = track(
        "forgot_msisdn", "number_type" to numberType, "msisdn" to msisdn, "timestamp" to timestamp,
        "msisdn_local" to msisdnLocal, "date" to date, "time" to time, "connection_type" to connectionType
    )

    /**
     * Logged as an error record through EventTracker.logError, not as a named event, and with no
     * once-only guard.
     */
    fun trackOtpError(path: String, code: Int, message: String) = EventTracker.logError(path, code, message)

    /**
     * The blurred value is sent under the msisdn key, the same key the other calls here use for
     * their msisdn argument.
     */
    fun trackPageView(
        screenName: String, category: String, action: String, timeSpentOnScreen: String, numberType: String,
        msisdnBlurred: String,
    ) = track(
        "page_view", "screen_name" to screenName, "category" to category, "action" to action,
        "time_spent_on_screen" to timeSpentOnScreen, "number_type" to numberType, "msisdn" to msisdnBlurred
    )

    fun trackForceUpdateDialog(numberType: String, msisdn: String) =
        track("force_update_dialog", "number_type" to numberType, "msisdn" to msisdn)

    fun trackExpiredDialogClick(title: String, action: String) =
        track("expired_dialog_click", "title" to title, "action" to action)

    /**
     * The pairs are copied into a new HashMap in order, so a repeated key would keep its last
     * value.
     */
    private fun track(event: String, vararg params: Pair<String, Any?>) =
        EventTracker.trackEventAll(event, hashMapOf(*params))
}
