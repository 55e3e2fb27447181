/*
 * Holds an offer purchase request for Gson. Its properties match ProceedPayment, minus tnc, but
 * the id and type go under offer keys.
 */
package app.payment.proceed

import com.dortedex.net.features.payment.models.buyRequest.CrossSellNewPost
import com.google.gson.annotations.SerializedName

data class MccmProceedPayment2 (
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
    val crossSellList : List<CrossSellNewPost>? = listOf(),
    val repurchase: Boolean,
    val soccd:String
){
    override fun toString(): String {
        return "OvoMccmProceedPayment(paymentCusId=$paymentCusId, serviceId=$serviceId, serviceType=$serviceType, to=$to, offerLocation=$offerLocation, couponNumber=$couponNumber, crossSellList=$crossSellList, repurchase=$repurchase, soccd=$soccd)"
    }
}
