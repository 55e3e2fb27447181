/*
 * Turns each digital-voucher page action into one named event; the private track helper packs any
 * attribute pairs into a HashMap and passes it to EventTracker.trackEventAll, so callers never
 * build maps themselves.
 */
package analytics

import app.analytics5.EventTracker

/** Digital-voucher page events: each call is one event, sent to Firebase and MoEngage. */
object DigitalVoucherTracker {
    private fun track(event: String, vararg attrs: Pair<String, Any?>) = EventTracker.trackEventAll(event, hashMapOf(*attrs))

    fun trackOpenDigitalVoucher() = track("digital_voucher_open")

    fun trackPackageDigitalVoucher() = track("digital_voucher_package")

    /**
     * Activation start and activation success both carry the voucher name under the same
     * voucher_name key.
     */
    fun trackActivateDigitalVoucher(voucherName: String) = track("digital_voucher_activate", "voucher_name" to voucherName)

    fun trackSuccessActivateDigitalVoucher(voucherName: String) = track("digital_voucher_activate_success", "voucher_name" to voucherName)

    fun trackActionConfirmationPopUp(title: String, action: String) = track("digital_voucher_popup", "title" to title, "action" to action)
}
