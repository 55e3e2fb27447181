/*
 * Holds a payment proceed request as a Gson-mapped data class; properties without @SerializedName,
 * such as paymentCusId, to and soccd, use their Kotlin names as JSON keys.
 */
package app.payment.proceed

import com.dortedex.net.features.payment.models.buyRequest.CrossSellNewPost
import com.google.gson.annotations.SerializedName

/**
 * serviceId and serviceType are written as offer_id and offer_type.
 */
data class DanaMccmProceedPayment(

    val paymentCusId: String,

    @SerializedName("offer_id")
    val serviceId: String,

    @SerializedName("offer_type")
    val serviceType: String,

    val to: String,

    val offerLocation: String,

    @SerializedName("coupon_number")
    val couponNumber: String?,

    @SerializedName("cross_sell")
    val crossSellList: List<CrossSellNewPost>?= emptyList(),

    val repurchase: Boolean,

    val soccd: String
)
