/*
 * Gson body carrying a device_id and an otp_code, both required.
 */
package app.auth

import com.google.gson.annotations.SerializedName

data class BiometricValidateOTP(
    @SerializedName("device_id")
    val deviceId: String,

    @SerializedName("otp_code")
    val otpCode: String
)
