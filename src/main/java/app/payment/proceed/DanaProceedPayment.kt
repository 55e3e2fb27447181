/*
 * Holds a payment proceed request for Gson, sending the service fields as service_id and
 * service_type, with tnc set to true unless a caller passes false.
 */
package app.payment.proceed

import com.dortedex.net.features.payment.models.buyRequest.CrossSellNewPost
import com.google.gson.annotations.SerializedName

/**
 * crossSellList defaults to an empty list but may be set to null, while couponNumber has no
 * default and must be passed, even as null.
 */
data class DanaProceedPayment(

    val paymentCusId: String,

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
    val crossSellList: List<CrossSellNewPost>?= emptyList(),

    val repurchase: Boolean,

    val soccd: String
)
