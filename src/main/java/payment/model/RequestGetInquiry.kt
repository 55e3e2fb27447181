/*
 * Inquiry request parameters that encryptJson serializes to JSON with Gson, then encrypts.
 */
package payment.model

import com.dortedex.net.helper.Utils
import com.google.gson.Gson

data class RequestGetInquiry(
    val productId: String,
    val productType: String,
    val sendTo: String,
    val couponNumber: String,
    val paymentMethod: String
){
    fun encryptJson(): String {
        // A null result from encryptText becomes an empty string.
        return Utils.encryptText(Gson().toJson(this)) ?: ""
    }
}
