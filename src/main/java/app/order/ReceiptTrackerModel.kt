/*
 * Groups one order's receipt details as an immutable value, holding its ids, status, product,
 * amounts and flags.
 */
package app.order

/**
 * Callers may omit defaulted fields, but must pass every string plus isLiveOnUser and
 * isAutoRepurchase.
 */
data class ReceiptTrackerModel (
    val orderId: String,
    val receiptStatus: String,
    val serviceId: String,
    val offerId: String,
    val serviceType: String,
    val paymentMethod: String,
    val productName: String,
    val productPrice: Long = 0,
    val total: Long = 0,
    val isByop: Boolean = false,
    val isMccm: Boolean = false,
    val isForMySelf: Boolean = false,
    val cityName: String,
    val isIouPaylater: Boolean = false,
    val isLiveOnUser: Boolean,
    val isAutoRepurchase: Boolean,
    val isSharePayment: Boolean = false
)
