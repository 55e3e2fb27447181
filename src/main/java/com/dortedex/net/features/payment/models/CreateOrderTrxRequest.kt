package com.dortedex.net.features.payment.models

import com.google.gson.annotations.SerializedName

/** Body of the create-order transaction call. */
data class CreateOrderTrxRequest(
    @SerializedName("token_card") val tokenCard: String = "",
    @SerializedName("service_id") val serviceId: String = "",
    @SerializedName("service_type") val serviceType: String = "",
    @SerializedName("offerLocation") val offerLocation: String = "",
    @SerializedName("coupon_number") val couponNumber: String = "",
    val to: String = "",
    val msisdn: String = "",
    /** The wallet number a method asks for (OVO: the number its bill is pushed to). */
    val paymentCusId: String = ""
)
