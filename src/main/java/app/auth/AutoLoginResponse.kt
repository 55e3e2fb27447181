/*
 * Holds auto-login data parsed by Gson with nullable fields, and converts it into the non-null
 * AutoLoginModel.
 */
package app.auth

import com.google.gson.annotations.SerializedName

data class AutoLoginResponse(

	val token: String? = null,

	@field:SerializedName("device_type")
	val deviceType: String? = null,

	@field:SerializedName("device_os")
	val deviceOs: String? = null,

	val brand: String? = null,

	val model: String? = null

){
	/**
	 * Any null field becomes an empty string.
	 */
	fun mapToAutoLoginModel(): AutoLoginModel {
		return AutoLoginModel(
			token = token ?: "",
			deviceType = deviceType ?: "",
			deviceOs = deviceOs ?: "",
			brand = brand ?: "",
			model = model ?: ""
		)
	}
}
