/*
 * Converts the create-order reply body, as Gson reads it with snake_case keys mapped through
 * SerializedName, into the OrderTrxResponse that the order screens use. Every field stays
 * nullable.
 */
package orderdto

import app.order2.OrderFormatted
import app.order2.OrderTrxResponse
import com.dortedex.net.features.payment.models.PaymentStep
import com.google.gson.annotations.SerializedName

/** Body of a create-order reply, as the server sends it. */
data class OrderTrxDto(
    val id: String? = null,
    @SerializedName("is_refund") val isRefund: Boolean? = null,
    @SerializedName("is_multipayment") val isMultipayment: Boolean? = null,
    val url: String? = null,
    @SerializedName("count_down") val countDown: Long? = null,
    @SerializedName("wait_to_refund") val waitToRefund: Int? = null,
    @SerializedName("product_id") val productId: String? = null,
    val name: String? = null,
    @SerializedName("price_disc") val priceDisc: Int? = null,
    val volume: String? = null,
    val expiry: String? = null,
    val destination: String? = null,
    @SerializedName("payment_type") val paymentType: String? = null,
    @SerializedName("product_description") val productDescription: String? = null,
    val formatted: OrderFormatted? = null,
    val qr: String? = null,
    val va: String? = null,
    @SerializedName("payment_steps") val paymentSteps: List<PaymentStep>? = null
) {
    /**
     * Passes every field by position, nulls included, so the argument order must match
     * OrderTrxResponse's constructor exactly. A reordered field of the same type still compiles
     * but shifts values: swapping productId and name, for example, would put the name where the
     * product id belongs.
     */
    fun mapToUIModel(): OrderTrxResponse = OrderTrxResponse(
        id, isRefund, isMultipayment, url, countDown, waitToRefund, productId, name, priceDisc, volume,
        expiry, destination, paymentType, productDescription, formatted, qr, va, paymentSteps
    )
}
