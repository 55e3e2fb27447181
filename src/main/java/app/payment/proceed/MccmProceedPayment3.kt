/*
 * Holds a payment-proceed request body for an offer. Gson writes serviceId and serviceType under
 * the keys offer_id and offer_type, and writes the unannotated properties under their own names.
 */
package app.payment.proceed

import com.dortedex.net.features.payment.models.buyRequest.CrossSellNewPost
import com.google.gson.annotations.SerializedName

data class MccmProceedPayment3(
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
    val soccd: String
) {
    /**
     * Replaces the generated string form and lists all eight properties; a null couponNumber or
     * crossSellList prints as null.
     */
    override fun toString(): String =
        "ShopeeMccmProceedPayment(serviceId=" + serviceId + ", serviceType=" + serviceType + ", to=" + to +
            ", offerLocation=" + offerLocation + ", couponNumber=" + couponNumber + ", crossSellList=" +
            crossSellList + ", repurchase=" + repurchase + ", soccd=" + soccd + ")"
}
