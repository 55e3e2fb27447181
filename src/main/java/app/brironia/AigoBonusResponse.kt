/*
 * Gson target for one bonus entry: each snake_case JSON key fills a nullable string, left null
 * when the key is absent; mapAigoBonusModel converts it.
 */
package app.brironia

import com.google.gson.annotations.SerializedName

data class AigoBonusResponse(
	@SerializedName("service_id")
	val serviceId: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("status")
	val status: String? = null,

	@SerializedName("tnc")
	val tnc: String? = null
){
    override fun toString(): String {
        return "AigoBonuseResponse(serviceId=$serviceId, name=$name, status=$status, tnc=$tnc)"
    }
}
