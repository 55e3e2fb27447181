/*
 * Holds a payment-proceed request body that also carries paymentCusId and a tnc flag. Gson writes
 * serviceId and serviceType under service_id and service_type, so the two bodies use different
 * keys for the same properties.
 */
package app.payment.proceed

import com.dortedex.net.features.payment.models.buyRequest.CrossSellNewPost
import com.google.gson.annotations.SerializedName

/**
 * When a Kotlin caller leaves them out, tnc becomes true and crossSellList becomes an empty list.
 */
data class ProceedPayment2(
    @SerializedName("service_id")
    val serviceId: String,
    @SerializedName("service_type")
    val serviceType: String,
    val paymentCusId: String,
    val to: String,
    val offerLocation: String,
    @SerializedName("coupon_number")
    val couponNumber: String?,
    val tnc: Boolean = true,
    @SerializedName("cross_sell")
    val crossSellList: List<CrossSellNewPost>? = emptyList(),
    val repurchase: Boolean,
    val soccd: String
) {
    /**
     * Lists all ten properties in declaration order.
     */
    override fun toString(): String =
        "ShopeeProceedPayment(serviceId=" + serviceId + ", serviceType=" + serviceType + ", paymentCusId=" +
            paymentCusId + ", to=" + to + ", offerLocation=" + offerLocation + ", couponNumber=" + couponNumber +
            ", tnc=" + tnc + ", crossSellList=" + crossSellList + ", repurchase=" + repurchase + ", soccd=" +
            soccd + ")"
}
