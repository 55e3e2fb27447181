/*
 * Carries a required transaction ID; refundability defaults to false, refund time to null.
 */
package payment.model

data class GeneralBalanceResponse(
    val transactionId: String,
    val isRefundable: Boolean = false,
    val refundTime: Int? = null
)
