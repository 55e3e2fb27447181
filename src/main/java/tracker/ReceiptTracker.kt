/*
 * Each event fills a new Bundle and hands it to FirebaseTracker.logEvent. The receipt event copies
 * its fields from ReceiptTrackerModel.
 */
package tracker

import android.os.Bundle
import app.analytics5.FirebaseTracker
import mapper.ReceiptTrackerModel

/** Receipt screen events, logged to Firebase. */
object ReceiptTracker {

    fun trackReceipt(data: ReceiptTrackerModel) = FirebaseTracker.logEvent("receipt", Bundle().apply {
        putString("trx_status", data.trxStatus)
        putString("product_name", data.productName)
        putString("payment_method", data.paymentMethod)
        putString("target_number", data.targetNumber)
        putString("phone_number", data.phoneNumber)
        putString("city", data.city)
        // The only boolean in the bundle, so a reader must use getBoolean for it, not getString.
        putBoolean("is_live_on_user", data.isLiveOnUser)
    })

    /**
     * Carries only the transaction status.
     */
    fun trackReturnToHomeEvent(trxStatus: String) =
        FirebaseTracker.logEvent("receipt_return_to_home", Bundle().apply { putString("trx_status", trxStatus) })
}
