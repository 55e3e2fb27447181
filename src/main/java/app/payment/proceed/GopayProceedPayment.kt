/*
 * Gson body for a service purchase, where unannotated fields such as offerLocation, repurchase and
 * soccd serialize under their Kotlin names.
 */
package app.payment.proceed

import com.dortedex.net.features.payment.models.buyRequest.CrossSellNewPost
import com.google.gson.annotations.SerializedName

data class GopayProceedPayment(
    @SerializedName("service_id")
    val serviceId: String,
    @SerializedName("service_type")
    val serviceType: String,
    val to: String,
    val offerLocation: String,
    @SerializedName("coupon_number")
    val couponNumber: String?,
    val tnc: Boolean = true,
    @SerializedName("cross_sell")
    val crossSellList: List<CrossSellNewPost>? = emptyList(),
    val repurchase: Boolean,
    val soccd: String,
)
