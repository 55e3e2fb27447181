package historyitem

/** A payment method the history can be filtered by, as the spinner shows it. */
data class PaymentMethodItem(val value: String = "")
