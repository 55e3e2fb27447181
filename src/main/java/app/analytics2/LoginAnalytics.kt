/*
 * Reports login, onboarding, splash, OTP and auto-login events to several analytics trackers
 * through their shared instance singletons. Most methods build a fresh payload on each call and
 * pass it on. EventTracker and AppsFlyerTracker take a HashMap, FirebaseTracker takes an Android
 * Bundle, and MoEngageTracker takes EventParams. The object has no fields, so calls carry no state
 * between them and can be made in any order. Where a screen name is set, it is set before the
 * event is logged. Error methods also forward path, code and message to EventTracker.trackError.
 */
package app.analytics2

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import app.analytics5.AppsFlyerTracker
import app.analytics5.EventTracker
import app.analytics5.FirebaseTracker
import app.analytics5.MoEngageTracker
import app.moengage.resources.EventParams
import com.dortedex.net.helper.AxisnetAppsFlayerConstans
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.Utils
import java.util.HashMap

object LoginAnalytics {

    /**
     * Both identifiers go into the map, and the one-element list "firebase" is passed as the third
     * argument of trackEvent.
     */
    fun trackUserConcernAgreed(pseudocodeId: String, userId: String) {
        val props = HashMap<String, Any>().apply {
            this["user_id"] = userId
            this["pseudocode_id"] = pseudocodeId
        }

        EventTracker.instance.trackEvent(
            "user_concern_setuju",
            props,
            listOf("firebase")
        )
    }

    fun trackUserConcern() {
        // Only sets a screen name here; no event or payload is sent.
        FirebaseTracker.instance.setScreenName("user_concern")
    }

    fun trackLoginOtpWrong(pseudocodeId: String, userId: String) {
        val props = HashMap<String, Any>().apply {
            this["user_id"] = userId
            this["pseudocode_id"] = pseudocodeId
        }

        EventTracker.instance.trackEvent(
            "login_otp_wrong",
            props,
            listOf("firebase")
        )

        // AppsFlyer receives an empty map; the identifiers reach only the EventTracker call above.
        AppsFlyerTracker.instance.logEvent("af_login_otp_wrong", HashMap())
    }

    fun trackPageView(
        name: String,
        previous: String,
        next: String,
        render: String,
        pseudocodeId: String,
        userId: String
    ) {
        val props = Bundle().apply {
            putString("name", name)
            putString("previous", previous)
            putString("next", next)
            putString("user_id", userId)
            putString("pseudocode_id", pseudocodeId)
            // An empty render is sent as "0", so every page_view bundle has the key. For example,
            // render "" gives "0", while "12" is kept as "12".
            if (TextUtils.isEmpty(render)) {
                putString("render", "0")
            } else {
                putString("render", render)
            }
        }
        FirebaseTracker.instance.logEvent("page_view", props)
    }

    fun trackOnboarding(activity: Activity, userId: String) {
        // Utils.getDeviceId is called once per bundle, so both events carry the device id as
        // pseudocode_id.
        val sessionPayloadOff = Bundle().apply {
            putBoolean("session", false)
            putString("user_id", userId)
            putString("pseudocode_id", Utils.getDeviceId(activity))
        }
        val parameterBundle = Bundle().apply {
            putString("user_id", userId)
            putString("pseudocode_id", Utils.getDeviceId(activity))
        }

        val screenName = FirebaseTracker.instance
        // The screen is set first, then onboarding is logged, then session_off with session=false.
        screenName.setScreenName("onboarding", null)
        screenName.logEvent("onboarding", parameterBundle)
        screenName.logEvent("session_off", sessionPayloadOff)
    }

    fun trackSplashScreenEvent(pseudocodeId: String, userId: String) {
        val firebaseBundle = Bundle().apply {
            putString("user_id", userId)
            putString("pseudocode_id", pseudocodeId)
        }
        FirebaseTracker.instance.logEvent("s_splash_screen", firebaseBundle)
    }

    /**
     * The bundle holds only a marker key equal to the event name. Path, code and message reach
     * trackError, not Firebase.
     */
    fun trackAutoLoginError(path: String, code: Int, message: String) {
        val firebaseBundle = Bundle().apply {
            putString("auto_login_error", "auto_login_error")
        }
        FirebaseTracker.instance.logEvent("auto_login_error", firebaseBundle)

        EventTracker.instance.trackError(path, code, message)
    }

    fun trackAutoLoginSuccess(subsId: String) {
        // MoEngage receives the subscription id with status true and is_first_time fixed to false.
        // Firebase then gets a marker-only event.
        val moEngabeBundle = EventParams().apply {
            addAttribute("Id", subsId)
            addAttribute("status", true)
            addAttribute("is_first_time", false)
        }
        MoEngageTracker.instance.trackMoEngageEvent("Auto Login - Success", moEngabeBundle)

        val firebaseBundle = Bundle().apply {
            putString("auto_login_success", "auto_login_success")
        }
        FirebaseTracker.instance.logEvent("auto_login_success", firebaseBundle)
    }

    fun trackOnboardingSucceeded() {
        // Both permission flags are always true; no permission state is read here.
        val firebaseBundle = Bundle().apply {
            putBoolean("permission_phonecalls", true)
            putBoolean("permission_devicelocation", true)
        }

        FirebaseTracker.instance.logEvent("onboarding_succeeded", firebaseBundle)
    }

    fun trackLoginButtonClick(msisdn: String) {

        // The MSISDN is sent under the key "live" through trackEventAll. An empty-map AppsFlyer
        // event follows.
        val props = HashMap<String, Any>().apply {
            this["live"] = msisdn
        }

        EventTracker.instance.trackEventAll(
            "click_login_button",
            props
        )

        AppsFlyerTracker.instance.logEvent("af_login_number_entered", HashMap())
    }

    fun trackLoginOtp(pseudocodeId: String, userId: String) {
        val props = HashMap<String, Any>().apply {
            this["user_id"] = userId
            this["pseudocode_id"] = pseudocodeId
        }

        EventTracker.instance.trackEvent("s_login_otp", props, listOf("firebase"))

    }

    fun trackLoginStatusFalse() {
        // Uses the same "Login - Success" name as trackLoginSuccess; this one is marked by status
        // false and an empty Id.
        val props = HashMap<String, Any>().apply {
            this["Id"] = ""
            this["status"] = false
        }

        EventTracker.instance.trackEventAll("Login - Success", props)
    }

    fun trackForceNotif(pseudocodeId: String, userId: String) {
        val props = HashMap<String, Any>().apply {
            this["user_id"] = userId
            this["pseudocode_id"] = pseudocodeId
        }
        // Sets the force_notif screen, with null as its second argument, before the pop-up event
        // is sent.
        FirebaseTracker.instance.setScreenName("force_notif", null)

        EventTracker.instance.trackEvent("force_notif_pop_up", props, listOf("firebase"))

    }

    fun trackForgotMsisdn(
        pseudocodeId: String,
        userId: String,
        os: String,
        msisdn: String,
        brand: String,
        model: String,
        countSlotSim: String
    ) {
        // All seven arguments, the MSISDN and device details included, go into one map as strings,
        // so count_sim_slot stays text.
        val props = HashMap<String, Any>().apply {
            this["user_id"] = userId
            this["pseudocode_id"] = pseudocodeId
            this["MSISDN"] = msisdn
            this["brand"] = brand
            this["os"] = os
            this["model"] = model
            this["count_sim_slot"] = countSlotSim
        }

        FirebaseTracker.instance.setScreenName("login", null)
        EventTracker.instance.trackEvent("forgot_msisdn", props, listOf("firebase"))

    }

    fun trackHelpLogin(activity: Activity, userId: String) {
        val parameterBundle = Bundle().apply {
            putString("user_id", userId)
            // Unlike trackHelpLoginClick, the device id comes from Utils rather than from the
            // caller, and the event goes straight to FirebaseTracker.
            putString("pseudocode_id", Utils.getDeviceId(activity))
        }

        val screenName = FirebaseTracker.instance
        screenName.setScreenName("Bantuan_login", null)
        screenName.logEvent("bantuan_login", parameterBundle)
    }

    fun trackHelpLoginClick(pseudocodeId: String, userId: String) {
        val props = HashMap<String, Any>().apply {
            this["user_id"] = userId
            this["pseudocode_id"] = pseudocodeId

        }
        // Logs the same bantuan_login event name as trackHelpLogin, but through EventTracker with
        // caller-supplied identifiers.
        FirebaseTracker.instance.setScreenName("Bantuan_login", null)
        EventTracker.instance.trackEvent("bantuan_login", props, listOf("firebase"))
    }

    fun trackLoginNumberEntered() {

        EventTracker.instance.trackEvent("login_number_entered", HashMap(), listOf("firebase"))

    }

    fun trackLoginWrongNumber() {

        // AppsFlyer is called before EventTracker, and both calls carry empty maps.
        AppsFlyerTracker.instance.logEvent("af_login_wrong_number", HashMap())
        EventTracker.instance.trackEvent("login_wrong_number", HashMap(), listOf("firebase"))

    }

    fun trackAppsFlyerLogin(subsId: String) {
        val props = HashMap<String, Any>().apply {
            // The subscription id becomes af_customer_user_id, and af_success is always the same
            // literal string.
            this["af_customer_user_id"] = subsId
            this["af_success"] = "SUCCESSS"

        }

        AppsFlyerTracker.instance.logEvent("af_login", props)
    }

    fun trackLoginOtpError(path: String, code: Int, message: String) {
        // The error_click bundle follows the page_view layout. Name, previous and next come from
        // Consta, render is fixed at "0", and the message is put under type.
        val firebaseBundle = Bundle().apply {
            putString("name", Consta.getLoginOtpFailed())
            putString("previous", Consta.getLogin())
            putString("next", Consta.getLoginOtp())
            putString("render", "0")
            putString("type", message)
        }

        val moEngageBundle = EventParams().apply {
            addAttribute("Fail_reason", message)
        }
        // The same message becomes Fail_reason on the MoEngage "Login - OTP Sent" event. Firebase
        // is called next and trackError last.
        MoEngageTracker.instance.trackMoEngageEvent("Login - OTP Sent", moEngageBundle)

        FirebaseTracker.instance.logEvent("error_click", firebaseBundle)

        EventTracker.instance.trackError(path, code, message)
    }

    fun trackLoginPopupView(title: String, popUpClick: String) {
        val props = HashMap<String, Any>().apply {
            this["title"] = title
            this["popup_click"] = popUpClick
        }

        // Title and click label are sent through trackEventAll rather than the firebase-list form
        // of trackEvent.
        EventTracker.instance.trackEventAll("login_popup_view", props)

    }

    fun trackLoginSuccess(
        subsId: String,
        isFirstTime: Boolean,
        isLiveOnUser: Boolean,
        deviceId: String,
        isLoginBiometric: Boolean
    ) {
        val props = HashMap<String, Any>().apply {
            this["Id"] = subsId
            this["status"] = true
            this["is_first_time"] = isFirstTime
            this["pp_live_on"] = isLiveOnUser
            this["device_id"] = deviceId
            // The flag picks the method label: true gives "biometric" and false gives "otp".
            this["login_method"] = if (isLoginBiometric) "biometric" else "otp"

        }

        EventTracker.instance.trackEventAll(
            "Login - Success",
            props
        )
    }

    fun trackGetSp() {
        // Sends dapatkan_SP to EventTracker and its af_ counterpart to AppsFlyer, each with an
        // empty map.
        EventTracker.instance.trackEvent("dapatkan_SP", HashMap(), listOf("firebase"))
        AppsFlyerTracker.instance.logEvent("af_dapatkan_sp", HashMap())
    }

    fun trackLoginOtpResend(pseudocodeId: String, userId: String) {
        val props = HashMap<String, Any>().apply {
            this["user_id"] = userId
            this["pseudocode_id"] = pseudocodeId
        }

        EventTracker.instance.trackEvent("login_otp_resend", props, listOf("firebase"))
        // The identifiers go only to EventTracker; the AppsFlyer resend event gets an empty map.
        AppsFlyerTracker.instance.logEvent("af_login_otp_resend", HashMap())

    }

    fun trackLoginScreen(page: String) {
        val props = HashMap<String, Any>().apply {
            // The page value is keyed by the PAGE constant for the AppsFlyer s_login event. The
            // EventTracker login event carries no properties.
            this[AxisnetAppsFlayerConstans.PAGE] = page
        }

        AppsFlyerTracker.instance.logEvent("s_login", props)

        EventTracker.instance.trackEvent("login", HashMap(), listOf("firebase"))

    }

    fun trackOtpScreen(simpleName: String) {
        // The caller's simpleName is passed as the second argument, where most other setScreenName
        // calls here pass null.
        FirebaseTracker.instance.setScreenName("otp", simpleName)
    }

    fun trackSplashScreenView() {
        // Passes "splash_screen" as both arguments.
        FirebaseTracker.instance.setScreenName("splash_screen", "splash_screen")
    }

    fun trackTokenAutoLoginError(path: String, code: Int, message: String) {
        // Follows trackAutoLoginError with a token-specific marker key and event name.
        val firebaseBundle = Bundle().apply {
            putString("token_auto_login_error", "token_auto_login_error")
        }

        FirebaseTracker.instance.logEvent("token_auto_login_error", firebaseBundle)

        EventTracker.instance.trackError(path, code, message)
    }

    fun trackTokenAutoLoginSuccess() {
        // Firebase receives only a marker key equal to the event name.
        val firebaseBundle = Bundle().apply {
            putString("token_auto_login_success", "token_auto_login_success")
        }

        FirebaseTracker.instance.logEvent("token_auto_login_success", firebaseBundle)
    }
}
