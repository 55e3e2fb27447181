/*
 * Holds a biometric OTP validation response parsed by Gson, with token_biometric mapped to
 * tokenBiometric. mapToModel copies it into a ValidateBiometricOTPModel, turning each missing
 * field into an empty string.
 */
package app.auth

import com.google.gson.annotations.SerializedName

data class ValidateBiometricOTPResponse (
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("token_biometric")
    val tokenBiometric: String? = null,

    ) {
    fun mapToModel(): ValidateBiometricOTPModel = ValidateBiometricOTPModel(
        title = title.orEmpty(),
        description = description.orEmpty(),
        tokenBiometric = tokenBiometric.orEmpty(),

    )
}
