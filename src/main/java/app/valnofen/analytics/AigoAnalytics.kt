/*
 * Builds parameter maps for AIGO-related user actions and passes them to the analytics trackers,
 * with no state kept between calls. Each logging method makes a fresh map from its arguments and
 * sends one event. Most send through EventTracker.trackEvent with a destination list holding only
 * "firebase". The rest use trackEventAll with no list, or AppsFlyerTracker directly. The
 * screen-view methods call FirebaseTracker.logScreen before sending their event, and the two
 * Zalbetia methods only set custom parameters on ZalbetiaDigital.
 */
package app.valnofen.analytics

import android.text.TextUtils

import com.dortedex.net.helper.AxisnetFcmConstans
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital

import java.util.HashMap

import app.analytics5.AppsFlyerTracker
import app.analytics5.EventTracker
import app.analytics5.FirebaseTracker

object AigoAnalytics {

    /**
     * Sets only Package_Type; setAigoZalbetia below also sets Activity_Type and a different
     * Package_Type value.
     */
    fun setAIGOZalbetia() {
        ZalbetiaDigital.setCustomParameter("Package_Type", "Check_AIGO")
    }

    /**
     * Passes name, previous, next and the two ids through unchanged; only render is rewritten
     * before the map goes to Firebase.
     */
    fun logPageView(name: String, previous: String, next: String, render: String,
                    pseudocodeId: String, userId: String) {
        val params = HashMap<String, Any?>()
        params["name"] = name
        params["previous"] = previous
        params["next"] = next
        params["user_id"] = userId
        params["pseudocode_id"] = pseudocodeId
        // An empty render is sent as "0", so the key always has a value: render "" gives "0",
        // render "120" stays "120".
        if (TextUtils.isEmpty(render)) params["render"] = "0" else params["render"] = render
        EventTracker.trackEvent("page_view", params, mutableListOf("firebase"))
    }

    /**
     * Sets both custom parameters in one call, Activity_Type first and then Package_Type.
     */
    fun setAigoZalbetia() {
        ZalbetiaDigital.setCustomParameter("Activity_Type", "Package_Detail")
        ZalbetiaDigital.setCustomParameter("Package_Type", "Isi_AIGO")
    }

    /**
     * Sends only the product name, and goes to AppsFlyerTracker directly rather than through
     * EventTracker.
     */
    fun logRedeemAigo(name: String){
        val params = HashMap<String, Any?>()
        params["product_name"] = name
        AppsFlyerTracker.logEvent("af_aigo_redeem", params)
    }

    /**
     * Uses trackEventAll, so no destination list is given, unlike the Firebase-only events in this
     * object.
     */
    fun logScanAigo(buttonClick:String) {
        val params = HashMap<String, Any?>()
        params["button_click"] = buttonClick
        EventTracker.trackEventAll("activate_scan_aigo", params)
    }

    fun logHomeAigoCheck(pseudocodeId: String, userId: String) {
        val params = HashMap<String, Any?>()
        params["user_id"] = userId
        params["pseudocode_id"] = pseudocodeId
        EventTracker.trackEvent("home_page_aigo_check_click", params, mutableListOf("firebase"))
    }

    /**
     * The event name comes from the AxisnetFcmConstans constant rather than a literal, and the
     * phone number goes under the upper-case key MSISDN.
     */
    fun logAigoChecked(pseudocodeId: String, userId: String, voucherCode: String, msisdn: String) {
        val params = HashMap<String, Any?>()
        params["user_id"] = userId
        params["pseudocode_id"] = pseudocodeId
        params["MSISDN"] = msisdn
        params["voucher_code"] = voucherCode
        EventTracker.trackEvent(AxisnetFcmConstans.EVENT_AIGO_CHECKED,
            params, mutableListOf("firebase"))
    }

    /**
     * Records the "AIGO" screen first and then sends the event carrying the voucher serial number
     * instead of a voucher code.
     */
    fun logAigoCheckedAddGeo(pseudocodeId: String, userId: String, voucherSerialNumber: String, msisdn: String) {
        val params = HashMap<String, Any?>()
        params["user_id"] = userId
        params["pseudocode_id"] = pseudocodeId
        params["voucher_serial_number"] = voucherSerialNumber
        params["MSISDN"] = msisdn
        FirebaseTracker.logScreen("AIGO")
        EventTracker.trackEvent("aigo_checked_add_geo",
                                              params, mutableListOf("firebase"))
    }

    /**
     * Unlike logPageView, render is sent exactly as given, so an empty string stays empty.
     */
    fun logErrorClick(name:String, previous:String, next:String, render:String , type:String) {
        val params = HashMap<String, Any?>()
        params["name"] = name
        params["previous"] = previous
        params["next"] = next
        params["render"] = render
        params["type"] = type
        EventTracker.trackEvent("error_click", params, mutableListOf("firebase"))
    }

    /**
     * These keys hold spaces and capitals, such as "product expiry date", while
     * logConfirmationRedeemAigo sends similar data under snake_case keys; changing either spelling
     * changes what the trackers receive.
     */
    fun logAigoRedeemStatus(productName: String, productId: String, productExpiredDate: String,
                            statusRedeem: String, cityName: String, redeemMethod: String) {
        val params = HashMap<String, Any?>()
        params["product_name"] = productName
        params["product_id"] = productId
        params["product expiry date"] = productExpiredDate
        params["Status redeem"] = statusRedeem
        params["city_name"] = cityName
        params["redeem method"] = redeemMethod
        EventTracker.trackEventAll("AIGO redeem", params)
    }

    fun logHomeAigoRedeem(pseudocodeId: String, userId: String) {
        val params = HashMap<String, Any?>()
        params["user_id"] = userId
        params["pseudocode_id"] = pseudocodeId
        EventTracker.trackEvent("home_page_aigo_redeem_click", params, mutableListOf("firebase"))
    }

    /**
     * Turns the flag into one of two labels: true gives "scan but edited", false gives "scan".
     */
    fun logScanContinue(isEdited: Boolean) {
        val params = HashMap<String, Any?>()
        if(isEdited) params["scan_method"] = "scan but edited"
        else params["scan_method"] = "scan"
        EventTracker.trackEventAll("click_lanjut_after_scan_aigo", params)
    }

    fun logConfirmationRedeemAigo(productName: String, expiryDate: String, statusRedeem: String,
                           redeemMethod: String, productId: String, cityName: String) {
        val params = HashMap<String, Any?>()
        params["product_name"] = productName
        params["product_expiry_date"] = expiryDate
        params["status_redeem"] = statusRedeem
        params["redeem_method"] = redeemMethod
        params["product_id"] = productId
        params["city_name"] = cityName
        EventTracker.trackEventAll("confirmation_redeem_aigo", params)
    }

    /**
     * hashMapOf infers a HashMap of String to String here, since every value passed is a String.
     */
    fun logAigoRechargeFailed(pseudocodeId: String, userId: String, voucherCode: String,
                              msisdn: String, message: String) {
        val params = hashMapOf(
            "voucher_code" to voucherCode,
            "MSISDN" to msisdn,
            "message" to message,
            "user_id" to userId,
            "pseudocode_id" to pseudocodeId
        )
        // Sends the five values under the event name exactly as written in this call.
        EventTracker.trackEvent("aigo_rechare_failed", params,
            mutableListOf("firebase")
        )
    }

    fun logAigoRecharge(pseudocodeId: String, userId: String, voucherCode: String, msisdn: String) {
        val params = HashMap<String, Any?>()
        params["user_id"] = userId
        params["pseudocode_id"] = pseudocodeId
        params["voucher_code"] = voucherCode
        params["MSISDN"] = msisdn
        EventTracker.trackEvent("aigo_redeem", params, mutableListOf("firebase"))
    }

    /**
     * Logs the "aigo_check" screen before the event, so the screen is recorded first.
     */
    fun logSAigoCheck(pseudocodeId: String, userId: String) {
        val params = hashMapOf(
            "user_id" to userId,
            "pseudocode_id" to pseudocodeId
        )
        FirebaseTracker.logScreen("aigo_check")
        EventTracker.trackEvent("s_aigo_check", params, mutableListOf("firebase"))
    }

    /**
     * Same order as logSAigoCheck, but with screen "aigo_redeem" and event "s_aigo_redeem".
     */
    fun logSAigoRedeem(pseudocodeId: String, userId: String) {
        val params = HashMap<String, Any?>()
        params["user_id"] = userId
        params["pseudocode_id"] = pseudocodeId
        FirebaseTracker.logScreen("aigo_redeem")
        EventTracker.trackEvent("s_aigo_redeem", params, mutableListOf("firebase"))
    }

    /**
     * is_scan is sent as a Boolean value, not turned into a label as logScanContinue does.
     */
    fun logChargeAigo(isScan: Boolean) {
        val params = HashMap<String, Any?>()
        params["is_scan"] = isScan
        EventTracker.trackEventAll("Charge AIGO", params)
    }
}
