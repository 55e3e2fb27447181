/*
 * Reports each step of the IOU journey as one event through the shared track helper, and sends one
 * goal on rent success through MedalliaTracker.sendGoal. getIouEligibleDenom works out the amount
 * still open to borrow from the balance and loan figures given as text.
 */
package analytics

import app.analytics5.EventTracker
import tracking.MedalliaTracker

/** Events of the IOU (credit top-up) journey, sent to MoEngage and Firebase. */
object IouAnalytics {
    private fun track(event: String, vararg attrs: Pair<String, Any?>) = EventTracker.trackEventAll(event, hashMapOf(*attrs))

    fun trackOpenIou(isFirstTime: Boolean, incomingSrc: String?, isEligible: Boolean, eligibleDenomQty: Any?) =
        track("iou_open", "is_first_time" to isFirstTime, "incoming_source" to incomingSrc, "is_eligible" to isEligible,
            "eligible_denom_qty" to eligibleDenomQty)
    fun trackTNC(isFirstTime: Boolean) = track("iou_tnc", "is_first_time" to isFirstTime)
    fun trackPackageSelected(position: Any?, price: Any?, adminFee: Any?, eligibleDenom: Any?, product: Any?) =
        track("iou_package_selected", "position" to position, "price" to price, "admin_fee" to adminFee,
            "eligible_denom" to eligibleDenom, "product" to product)
    /**
     * Here isFirstTime is passed as an Int, while the open, terms and pay events pass a Boolean
     * under the same is_first_time key.
     */
    fun trackSuccessIou(isFirstTime: Int, position: Any?, nominal: Any?, adminFee: Any?, eligibleDenom: Any?, paymentMethod: String) =
        track("iou_success", "is_first_time" to isFirstTime, "position" to position, "nominal" to nominal, "admin_fee" to adminFee,
            "eligible_denom" to eligibleDenom, "payment_method" to paymentMethod)
    fun trackPayIou(isFirstTime: Boolean) = track("iou_pay", "is_first_time" to isFirstTime)
    /**
     * The md5Msisdn argument is sent under the plain msisdn key; rreId may be null and is then
     * stored as a null value.
     */
    fun trackReceipt(md5Msisdn: String, deviceId: String, rreId: String?) =
        track("iou_receipt", "msisdn" to md5Msisdn, "device_id" to deviceId, "rre_id" to rreId)
    fun setZalbetiaIOURentSuccess() = MedalliaTracker.sendGoal("iou_rent_success")

    /** The amount still open to borrow: the balance limit less what is owed, never below zero. */
    fun getIouEligibleDenom(balance: String?, totalLoan: String?): Int {
        // Non-digits are dropped before parsing, so "Rp25.000" becomes 25000; null, empty or
        // Int-overflowing text gives 0 because toIntOrNull returns null.
        fun amount(text: String?) = text.orEmpty().filter { it.isDigit() }.toIntOrNull() ?: 0
        // Example: a balance of 25000 and a loan of 10000 give 15000; a loan of 30000 would give
        // -5000, which is clamped to 0.
        return (amount(balance) - amount(totalLoan)).coerceAtLeast(0)
    }
}
