package models

import com.dortedex.net.features.payment.models.PaymentMethodModel

/** One category of payment methods on the method page, e.g. e-wallets, with its options. */
data class MultiPaymentItem(
    val category: String,
    val type: String,
    val payments: List<PaymentMethodModel>? = null
)

/**
 * What the method page opens with: the balance option the user pays with by default and the
 * other categories the amount allows.
 */
data class PaymentMethodInitiateData(
    val title: String = "",
    val currentPaymentMethod: PaymentMethodModel? = null,
    val availablePaymentMethods: List<MultiPaymentItem> = listOf()
) {
    val balance: PaymentMethodModel? get() = currentPaymentMethod
    val multiPayments: List<MultiPaymentItem> get() = availablePaymentMethods
}
