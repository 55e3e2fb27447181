package common

/** What the payment-method screen is opened for: the number to charge and the flow it comes from. */
data class PaymentMethodParams(
    val phoneNumber: String,
    val source: String
)
