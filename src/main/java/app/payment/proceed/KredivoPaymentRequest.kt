/*
 * Gson body for a Kredivo payment that can name an offer or a service, with every id and type
 * field defaulting to null.
 */
package app.payment.proceed

import com.dortedex.net.features.payment.models.buyRequest.CrossSellNewPost
import com.google.gson.annotations.SerializedName

data class KredivoPaymentRequest(
    @SerializedName("offer_id")
    val offerId: String? = null,
    @SerializedName("offer_type")
    val offerType: String? = null,
    @SerializedName("offerLocation")
    val locationId: String,
    @SerializedName("to")
    val msisdn: String,
    @SerializedName("service_id")
    val serviceId: String? = null,
    @SerializedName("service_type")
    val serviceType: String? = null,
    @SerializedName("coupon_number")
    val couponNumber: String? = null,
    @SerializedName("cross_sell")
    val crossSellList: List<CrossSellNewPost>? = emptyList()
)
