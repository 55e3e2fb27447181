/*
 * Holds a payment order response in which every field is nullable, and turns it into an
 * OrderUiModel through one mapping method. String fields fall back to empty strings and the
 * payment step list falls back to an empty list. The Boolean, Long and Int fields pass through
 * ValueConverter.
 */
package app.order2

import orderui.OrderUiModel
import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.payment.models.PaymentStep

data class OrderTrxResponse(
    val id:String? = null,
    val isRefund:Boolean? = null,
    val isMultipayment:Boolean? = null,
    val url:String? = null,
    val countDown:Long? = null,
    val waitToRefund:Int? = null,
    val productId:String? = null,
    val name:String? = null,
    val priceDisc:Int? = null,
    val volume:String? = null,
    val expiry:String? = null,
    val destination:String? = null,
    val paymentType:String? = null,
    val productDescription:String? = null,
    val formatted:OrderFormatted? = null,
    val qr:String? = null,
    val va:String? = null,
    val paymentSteps:List<PaymentStep>? = null
) {
    /**
     * The nested formatted total is flattened, so a missing formatted object and a missing total
     * both yield an empty string.
     */
    fun mapToUIModel(): OrderUiModel {
        // Arguments are positional, so their order must match OrderUiModel's parameters; productId
        // is passed second here, unlike in the field order above.
        return OrderUiModel(
            id ?: "",
            productId ?: "",
            ValueConverter.Converter.convertBoolean(isRefund),
            ValueConverter.Converter.convertBoolean(isMultipayment),
            url ?: "",
            ValueConverter.Converter.convertLong(countDown),
            ValueConverter.Converter.convertInt(waitToRefund),
            name ?: "",
            ValueConverter.Converter.convertInt(priceDisc),
            volume ?: "",
            expiry ?: "",
            destination ?: "",
            paymentType ?: "",
            productDescription ?: "",
            formatted?.total ?: "",
            qr ?: "",
            va ?: "",
            (paymentSteps ?: listOf())
        )
    }
}
