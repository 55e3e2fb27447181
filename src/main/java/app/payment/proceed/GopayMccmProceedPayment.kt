/*
 * Gson body for an offer purchase that carries the same fields as GopayProceedPayment.
 */
package app.payment.proceed

import com.dortedex.net.features.payment.models.buyRequest.CrossSellNewPost
import com.google.gson.annotations.SerializedName

/**
 * serviceId and serviceType are written as offer_id and offer_type, while unannotated fields keep
 * their Kotlin names as keys.
 */
data class GopayMccmProceedPayment(
    @SerializedName("offer_id")
    val serviceId: String,
    @SerializedName("offer_type")
    val serviceType: String,
    val to: String,
    val offerLocation: String,
    @SerializedName("coupon_number")
    val couponNumber: String?,
    @SerializedName("cross_sell")
    val crossSellList: List<CrossSellNewPost>? = emptyList(),
    val repurchase: Boolean,
    val soccd: String,
)
