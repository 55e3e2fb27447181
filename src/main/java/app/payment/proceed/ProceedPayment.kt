/*
 * Holds a service purchase request for Gson, with snake_case keys for the id, type, coupon and
 * cross-sell fields.
 */
package app.payment.proceed

import com.dortedex.net.features.payment.models.buyRequest.CrossSellNewPost
import com.google.gson.annotations.SerializedName

data class ProceedPayment (
    val paymentCusId: String,
    @SerializedName("service_id")
    val serviceId: String,
    @SerializedName("service_type")
    val serviceType: String,
    val to: String,
    val offerLocation: String,
    @SerializedName("coupon_number")
    val couponNumber: String?,
    val tnc:Boolean = true,
    @SerializedName("cross_sell")
    val crossSellList :List<CrossSellNewPost>? = listOf(),
    val repurchase: Boolean,
    val soccd:String
){
    override fun toString(): String {
        return "OvoProceedPayment(paymentCusId=$paymentCusId, serviceId=$serviceId, serviceType=$serviceType, to=$to, offerLocation=$offerLocation, couponNumber=$couponNumber, tnc=$tnc, crossSellList=$crossSellList, repurchase=$repurchase, soccd=$soccd)"
    }
}
