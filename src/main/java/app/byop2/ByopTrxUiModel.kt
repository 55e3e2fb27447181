/*
 * Immutable holder of one transaction's display values: identifiers, preformatted strings, a
 * countdown value and the ordered PaymentStep entries, with no logic beyond data-class equality
 * and a custom string form.
 */
package app.byop2

import com.dortedex.net.features.payment.models.PaymentStep

data class ByopTrxUiModel(
    val id: String,
    val isMultipayment: Boolean,
    val url: String,
    val countDown: Long,
    val name: String,
    val paymentType: String,
    val totalFormatted: String,
    val productDescription: String,
    val qr: String,
    val va: String,
    val paymentSteps: List<PaymentStep>,
) {
    /**
     * Lists every constructor property in declaration order, so a property added to the class must
     * be added here too or it will be absent from logs.
     */
    override fun toString(): String {
        return "ByopTrxUIModel(id=$id, isMultipayment=$isMultipayment, url=$url, countDown=$countDown, name=$name, paymentType=$paymentType, totalFormatted=$totalFormatted, productDescription=$productDescription, qr=$qr, va=$va, paymentSteps=$paymentSteps)"
    }
}
