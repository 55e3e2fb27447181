/*
 * Builds the receipt tracking model from an order status and the buyer's details.
 */
package mapper

import app.order.OrderStatusResponse

/** What the receipt event reports about an order and its buyer. */
data class ReceiptTrackerModel(
    val trxStatus: String,
    val productName: String,
    val paymentMethod: String,
    val targetNumber: String,
    val phoneNumber: String,
    val city: String,
    val isLiveOnUser: Boolean
)

object ReceiptMapper {

    /**
     * Copies trxStatus, empty when null, and takes product name, payment method and target number
     * from the order's getters. The buyer's number, city and live flag pass through unchanged.
     */
    fun mapOrderToReceiptTrackerModel(
        order: OrderStatusResponse,
        phoneNumber: String,
        city: String,
        isLiveOnUser: Boolean
    ) = ReceiptTrackerModel(
        trxStatus = order.trxStatus.orEmpty(),
        productName = order.getProductName(),
        paymentMethod = order.getPaymentMethod(),
        targetNumber = order.getTargetNumber(),
        phoneNumber = phoneNumber,
        city = city,
        isLiveOnUser = isLiveOnUser
    )
}
