/*
 * Carries a service id and type for a payment-method request and turns them into an encrypted JSON
 * string.
 */
package payment.model

import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class RequestPaymentMethod(
    @SerializedName("service_id")
    val serviceId: String,
    val type: String
){
    fun encryptJson(): String {
        // Gson writes serviceId under the key service_id; if encryptText returns null, an empty
        // string is returned instead.
        return Utils.encryptText(Gson().toJson(this)) ?: ""
    }
}
