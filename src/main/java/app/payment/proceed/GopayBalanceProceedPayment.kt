/*
 * Gson-serialized body for a balance payment, with service fields written as snake_case keys.
 */
package app.payment.proceed

import com.google.gson.annotations.SerializedName

data class GopayBalanceProceedPayment(
    @SerializedName("service_id")
    val serviceId: String,
    @SerializedName("service_type")
    val serviceType: String,
    val to: String
)
