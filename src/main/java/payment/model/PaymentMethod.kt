/*
 * Groups Payment entries under a category, type and icon; every field may be null.
 */
package payment.model

data class PaymentMethod(
    val category: String? = null,
    val icon: String? = null,
    val payments: List<Payment>? = null,
    val type: String? = null
)
