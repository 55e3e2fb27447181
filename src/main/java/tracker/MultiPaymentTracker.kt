/*
 * Each event goes through EventTracker.trackEventAll as a name plus a map of keys to the passed
 * values, with no conversion.
 */
package tracker

import app.analytics5.EventTracker

/** Events of the screen that waits for an e-wallet, QRIS or virtual-account payment. */
object MultiPaymentTracker {
    /**
     * All ten values are passed as the caller formatted them; total and price stay strings here.
     */
    fun trackPaymentConfirmation(referenceId: String, serviceId: String, paymentMethod: String, type: String, productName: String,
                                 productDescription: String, productExpiry: String, total: String, phoneNumber: String, price: String) =
        EventTracker.trackEventAll("multi_payment_confirmation", mapOf("reference_id" to referenceId, "service_id" to serviceId,
            "payment_method" to paymentMethod, "type" to type, "product_name" to productName, "product_description" to productDescription,
            "product_expiry" to productExpiry, "total" to total, "phone_number" to phoneNumber, "price" to price))

    /**
     * The price goes in as a Long, not as a string like the confirmation event's values.
     */
    fun trackDownloadQris(productName: String, productPrice: Long) =
        EventTracker.trackEventAll("download_qris", mapOf("product_name" to productName, "product_price" to productPrice))
}
