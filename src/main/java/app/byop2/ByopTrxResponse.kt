/*
 * Holds a transaction response whose fields are all nullable and default to null, and turns it
 * into a ByopTrxUiModel whose values are filled in for display.
 */
package app.byop2

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.payment.models.PaymentStep

data class ByopTrxResponse(
    val id: String? = null,
    val isMultipayment: Boolean? = null,
    val url: String? = null,
    val countDown: Long? = null,
    val productId: String? = null,
    val name: String? = null,
    val priceDisc: Int? = null,
    val volume: String? = null,
    val expiry: String? = null,
    val destination: String? = null,
    val paymentType: String? = null,
    val productDescription: String? = null,
    val formatted: OrderFormatted? = null,
    val qr: String? = null,
    val va: String? = null,
    val paymentSteps: List<PaymentStep>? = null
) {
    /**
     * Each nullable string becomes an empty string through orEmpty, and a missing step list
     * becomes an empty list. The Boolean and the Long go through ValueConverter. The total is read
     * only when formatted is present. productId, priceDisc, volume, expiry and destination are not
     * copied into the UI model.
     */
    fun mapToUIModel(): ByopTrxUiModel {
        return ByopTrxUiModel(
            id = id.orEmpty(),
            isMultipayment = ValueConverter.orFalse(isMultipayment),
            url = url.orEmpty(),
            countDown = ValueConverter.orZero(countDown),
            name = name.orEmpty(),
            paymentType = paymentType.orEmpty(),
            totalFormatted = formatted?.total.orEmpty(),
            productDescription = productDescription.orEmpty(),
            qr = qr.orEmpty(),
            va = va.orEmpty(),
            paymentSteps = paymentSteps.orEmpty()
        )
    }
}
