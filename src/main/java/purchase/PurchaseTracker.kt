/*
 * Two purchase events share the Bundle layout built by bundle, so both log the same eight keys.
 */
package purchase

import android.os.Bundle
import app.analytics5.FirebaseTracker

/** Purchase events of the refundable-balance flow, logged to Firebase. */
object PurchaseTracker {

    fun buyProductNewSubmittedRefund(
        deviceId: String, msisdn: String, numberStatus: Boolean, msisdnOther: String,
        productId: String, brand: String, amount: Int, paymentMethod: String
    ) = FirebaseTracker.logEvent("buy_product_new_submitted_refund", bundle(deviceId, msisdn, numberStatus, msisdnOther, productId, brand, amount, paymentMethod))

    /**
     * The parameters come in a different order than bundle's and are reordered in the call.
     * packageName is logged under product_name.
     */
    fun trackSubmitBuyProduct(
        deviceId: String, numberStatus: Boolean, msisdn: String, productId: String,
        packageName: String, amount: Int, paymentMethod: String, msisdnOther: String
    ) = FirebaseTracker.logEvent("submit_buy_product", bundle(deviceId, msisdn, numberStatus, msisdnOther, productId, packageName, amount, paymentMethod))

    /**
     * Strings go in as strings, numberStatus as a boolean and amount as an int, so the event keeps
     * their types. A new Bundle is built for each event.
     */
    private fun bundle(
        deviceId: String, msisdn: String, numberStatus: Boolean, msisdnOther: String,
        productId: String, name: String, amount: Int, paymentMethod: String
    ) = Bundle().apply {
        putString("device_id", deviceId)
        putString("msisdn", msisdn)
        putBoolean("number_status", numberStatus)
        putString("msisdn_other", msisdnOther)
        putString("product_id", productId)
        putString("product_name", name)
        putInt("amount", amount)
        putString("payment_method", paymentMethod)
    }
}
