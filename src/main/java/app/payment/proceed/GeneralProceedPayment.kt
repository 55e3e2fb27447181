/*
 * Describes a general payment proceed request whose offer and service fields are all optional, so
 * one class can carry either pair; Gson writes msisdn under the key to.
 */
package app.payment.proceed

import com.dortedex.net.features.payment.models.buyRequest.CrossSellNewPost
import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, null fields are left out of the JSON, so a request built with only
 * serviceId and serviceType sends no offer keys.
 */
data class GeneralProceedPayment (

    @SerializedName("offer_id")
    val offerId: String? = null,

    @SerializedName("offer_type")
    val offerType: String? = null,

    @SerializedName("offerLocation")
    val offerLocation: String,

    @SerializedName("to")
    val msisdn: String,

    @SerializedName("service_id")
    val serviceId: String? = null,

    @SerializedName("service_type")
    val serviceType: String? = null,

    @SerializedName("coupon_number")
    val couponNumber: String? = null,

    @SerializedName("cross_sell")
    val crossSellList: List<CrossSellNewPost>? = emptyList(),

    val tnc: Boolean = true,

    val repurchase: Boolean,

    val soccd: String
)
