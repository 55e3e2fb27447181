/*
 * Holds a balance payment request for Gson: serviceId and serviceType use snake_case JSON keys,
 * and the other fields keep their property names.
 */
package app.payment.proceed

import com.google.gson.annotations.SerializedName

data class BalanceProceedPayment2 (
    val paymentCusId: String,
    @SerializedName("service_id")
    val serviceId: String,
    @SerializedName("service_type")
    val serviceType: String,
    val to: String
){
    override fun toString(): String {
        return "OvoBalanceProceedPayment(paymentCusId=$paymentCusId, serviceId=$serviceId, serviceType=$serviceType, to=$to)"
    }
}
