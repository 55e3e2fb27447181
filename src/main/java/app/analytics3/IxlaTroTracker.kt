/*
 * Reports the quota-transfer flow to analytics through EventTracker. The four public Firebase
 * wrappers hand the same seven string values to one private builder, and each passes its own event
 * name. The builder puts the values into a map, sends it with a provider list that holds only
 * "firebase", and then sets the screen name. trackMoeIxlaTro is a separate path: it takes numbers,
 * uses its own keys and sends one fixed event with only "moengage" in the provider list. The
 * object keeps no state between calls, so the methods can be called in any order.
 */
package app.analytics3

import app.analytics5.EventTracker
import app.analytics5.FirebaseTracker

object IxlaTroTracker {
    /**
     * Every call to trackFirebaseIxlaTro sets this screen name, paired with the caller's
     * className, whatever event it sends.
     */
    private const val SCREEN_TRANSFER_QUOTA = "Transfer_Kuota"

    /**
     * The ConfirmPage wrapper uses this name; the next three go to the Next, Status and
     * ValidateOTP wrappers, in that order.
     */
    private const val EVENT_FB_TRANSFER_QUOTA_CONFIRM = "s_transfer_confirm"

    private const val EVENT_FB_TRANSFER_QUOTA_NEXT = "s_transfer_lanjut"

    private const val EVENT_FB_TRANSFER_QUOTA_IN_PROGRESS = "s_transfer_inprogress"

    private const val EVENT_FB_TRANSFER_QUOTA_VALIDATE_OTP = "s_transfer_otp"

    /**
     * trackMoeIxlaTro sends only this event, and unlike the Firebase names it contains a space.
     */
    private const val EVENT_MOE_TRANSFER_QUOTA = "Transfer kuota"

    // firebase parameters
    private const val ATTR_FB_PRODUCT_NAME = "product_name"
    private const val ATTR_FB_SERVICE_ID = "serviceid"
    private const val ATTR_FB_TOTAL_TRANSFER = "jumlahtransfer"
    private const val ATTR_FB_TRANSFER_FEE = "biayatransfer"
    private const val ATTR_FB_REMAINING_QUOTA = "sisakuota"
    private const val ATTR_PSEUDOCODE_ID = "pseudocode_id"
    private const val ATTR_USER_ID = "user_id"

    // mo engage parameters
    private const val ATTR_PRODUCT_NAME = "product_name"
    /**
     * Only the product-name key has the same string as in the Firebase set; here the
     * total-transfer key holds the Int count, and the transferred amount goes under the quota key.
     */
    private const val ATTR_TOTAL_TRANSFER = "total transfer"
    private const val ATTR_TRANSFER_FEE = "transfer fee"
    private const val ATTR_QUOTA_TRANSFERRED = "kuota transferred"

    /**
     * All values are plain strings that are stored unchanged, so an argument passed out of order
     * is sent under the wrong key and no error is raised.
     */
    private fun trackFirebaseIxlaTro(userId: String,code: String, productName: String, serviceId: String,
                                           transferred: String, fee: String,
                                           remaining: String, eventName: String,
                                           className: String) {
        val firebaseParamsMap = HashMap<String, Any>()
        firebaseParamsMap.put(ATTR_FB_PRODUCT_NAME, productName)
        firebaseParamsMap.put(ATTR_FB_SERVICE_ID, serviceId)
        firebaseParamsMap.put(ATTR_FB_TOTAL_TRANSFER, transferred)
        firebaseParamsMap.put(ATTR_FB_TRANSFER_FEE, fee)
        firebaseParamsMap.put(ATTR_FB_REMAINING_QUOTA, remaining)
        firebaseParamsMap.put(ATTR_USER_ID, userId)
        firebaseParamsMap.put(ATTR_PSEUDOCODE_ID, code)
        // Sent only to the "firebase" provider; MoEngage gets its own event from
        // trackMoeIxlaTro.
        EventTracker.trackEvent(eventName, firebaseParamsMap, arrayListOf("firebase"))
        // This runs after the event has been handed to EventTracker, so the screen name is set
        // again on each call, even when the screen stays the same.
        FirebaseTracker
            .setScreenName(SCREEN_TRANSFER_QUOTA, className)
    }

    fun trackFirebaseIxlaTroConfirmPage(userId: String,code: String, productName: String, serviceId: String,
                                              transferred: String, fee: String,
                                              remaining: String,
                                              className: String) {
        trackFirebaseIxlaTro(userId,code, productName, serviceId, transferred, fee,
            remaining, EVENT_FB_TRANSFER_QUOTA_CONFIRM,
            className)
    }

    fun trackFirebaseIxlaTroNext(userId: String,code: String, productName: String, serviceId: String,
                                       transferred: String, fee: String,
                                       remaining: String,
                                       className: String) {
        trackFirebaseIxlaTro(userId,code, productName, serviceId, transferred, fee,
            remaining, EVENT_FB_TRANSFER_QUOTA_NEXT, className)
    }

    fun trackFirebaseIxlaTroStatus(userId: String,code: String, productName: String, serviceId: String,
                                         transferred: String, fee: String,
                                         remaining: String,
                                         className: String) {
        trackFirebaseIxlaTro(userId,code, productName, serviceId, transferred, fee,
            remaining, EVENT_FB_TRANSFER_QUOTA_IN_PROGRESS,
            className)
    }

    fun trackFirebaseIxlaTroValidateOTP(userId: String,code: String, productName: String, serviceId: String,
                                              transferred: String, fee: String,
                                              remaining: String,
                                              className: String) {
        trackFirebaseIxlaTro(userId,code, productName, serviceId, transferred, fee,
            remaining, EVENT_FB_TRANSFER_QUOTA_VALIDATE_OTP,
            className)
    }

    /**
     * This path sends no user ID, pseudocode ID, service ID or remaining quota, and it sets no
     * screen name.
     */
    fun trackMoeIxlaTro(productName: String, transferred: Double, fee: Double, totalTransfer: Int) {
        val moengageParamsMap = HashMap<String, Any>()
        moengageParamsMap.put(ATTR_PRODUCT_NAME, productName)
        moengageParamsMap.put(ATTR_QUOTA_TRANSFERRED, transferred)
        moengageParamsMap.put(ATTR_TRANSFER_FEE, fee)
        moengageParamsMap.put(ATTR_TOTAL_TRANSFER, totalTransfer)
        EventTracker.trackEvent(EVENT_MOE_TRANSFER_QUOTA, moengageParamsMap, arrayListOf("moengage"))
    }
}
