/*
 * Builds card-payment requests from the card token, the coupon, the target and own numbers, and
 * the registration package in CCDCDataModel. The two content methods share one JSON body and
 * differ only in the key names for id and type. That body is serialised and passed through
 * Utils.encryptText. The order request carries the same values unencrypted.
 */
package mapper

import com.dortedex.net.features.ccdc.models.local.CCDCDataModel
import com.dortedex.net.features.payment.models.CreateOrderTrxRequest
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import com.google.gson.JsonObject

/** Builds the encrypted card-payment bodies from the card token and the package being paid. */
object CCDCRequestMapper {

    /**
     * Regular offers key the package as service_id and service_type.
     */
    fun generateCCDCRequestContent(token: String, couponNumber: String, data: CCDCDataModel?, targetPhone: String, msisdn: String): String =
        encrypt(body(token, couponNumber, data, targetPhone, msisdn, "service_id", "service_type"))

    /** MCCM offers go as offer_id/offer_type instead of the service pair. */
    fun generateCCDCMccmContent(token: String, couponNumber: String, data: CCDCDataModel?, targetPhone: String, msisdn: String): String =
        encrypt(body(token, couponNumber, data, targetPhone, msisdn, "offer_id", "offer_type"))

    fun generateCCDCOrderTrxRequest(token: String, couponNumber: String, data: CCDCDataModel?, targetPhone: String, msisdn: String): CreateOrderTrxRequest {
        // A null data or a null package gives an empty id, type and offer location instead of
        // failing.
        val pkg = data?.regPackage
        return CreateOrderTrxRequest(token, pkg?.id.orEmpty(), pkg?.type.orEmpty(), pkg?.offerLocation.orEmpty(), couponNumber, targetPhone, msisdn)
    }

    private fun body(token: String, couponNumber: String, data: CCDCDataModel?, targetPhone: String, msisdn: String, idKey: String, typeKey: String): JsonObject {
        // The same null handling as the order request applies here, so both forms carry matching
        // package values.
        val pkg = data?.regPackage
        return JsonObject().apply {
            addProperty("token_card", token)
            addProperty(idKey, pkg?.id.orEmpty())
            addProperty(typeKey, pkg?.type.orEmpty())
            addProperty("offerLocation", pkg?.offerLocation.orEmpty())
            addProperty("to", targetPhone)
            addProperty("msisdn", msisdn)
            addProperty("coupon_number", couponNumber)
            // Cross-sell data is embedded as a JSON tree, not as a string property.
            add("cross_sell", Gson().toJsonTree(data?.crossSellNewPost.orEmpty()))
        }
    }

    /**
     * If encryption returns null, the content is an empty string.
     */
    private fun encrypt(body: JsonObject): String = Utils.encryptText(body.toString()).orEmpty()
}
