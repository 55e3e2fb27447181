/*
 * Builds JSON request bodies from key–value pairs. json writes Booleans and Numbers as JSON
 * primitives and every other value through toString, so a null value becomes JSON null. Most calls
 * then pass the result through Utils.encryptStringWO and return whatever it gives, null included.
 */
package com.dortedex.net.payment.models

import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Request contents of the payment calls. The post* bodies that go straight into a request are
 * encrypted; postServiceId and postMccm give the plain JSON, which the caller signs and encrypts.
 */
object PaymentApi {

    /**
     * Keys keep insertion order; for example, json("a" to true, "b" to 5, "c" to null) gives
     * {"a":true,"b":5,"c":null}.
     */
    private fun json(vararg fields: Pair<String, Any?>): String = JsonObject().apply {
        fields.forEach { (key, value) ->
            when (value) {
                is Boolean -> addProperty(key, value)
                is Number -> addProperty(key, value)
                else -> addProperty(key, value?.toString())
            }
        }
    }.toString()

    fun postDetailIxlaTro(serviceId: String, soccd: String, quotaTransfer: String, fee: String): String? =
        Utils.encryptStringWO(json("service_id" to serviceId, "soccd" to soccd, "quota_transfer" to quotaTransfer, "fee" to fee))

    fun postDetailAndMethod(serviceId: String, type: String): String? =
        Utils.encryptStringWO(json("service_id" to serviceId, "type" to type))

    fun postMethodSingleCO(listPackage: List<PackageCO>, typePaymentMethod: String): String? =
        Utils.encryptStringWO(
            JsonObject().apply {
                // toJsonTree nests packages as a real JSON array, not as a quoted string.
                add("packages", Gson().toJsonTree(listPackage))
                addProperty("type", typePaymentMethod)
            }.toString()
        )

    /**
     * Returns plain JSON, with is_auto_renew as a JSON boolean rather than text.
     */
    fun postServiceId(isAutoRenew: Boolean, type: String, soccd: String, serviceId: String): String? =
        json("is_auto_renew" to isAutoRenew, "type" to type, "soccd" to soccd, "service_id" to serviceId)

    fun postMccm(serviceId: String, packageType: String, couponNumber: String, isRepurchase: Boolean, paylater: Boolean): String? =
        json(
            "service_id" to serviceId, "package_type" to packageType, "coupon_number" to couponNumber,
            "is_repurchase" to isRepurchase, "paylater" to paylater
        )
}
