/*
 * Immutable holder pairing a payment name with its url and icon, hidden by default.
 */
package app.model.payment

data class SharePayment(
    val isShowing: Boolean = false,
    val url: String,
    val icon: String,
    val paymentName: String
)
