package requestmodels

import com.google.gson.annotations.SerializedName

/** The device and app details the highlights screen sends, ciphered, with its banner request. */
data class RequestPayload(
    @SerializedName("string") val string: String,
    @SerializedName("password") val password: String,
    @SerializedName("secret_key") val secretKey: String,
    @SerializedName("pin") val pin: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("device_model") val deviceModel: String,
    @SerializedName("os_version") val osVersion: String,
    @SerializedName("otp_code") val otpCode: String,
    @SerializedName("app_name") val appName: String,
    @SerializedName("version_code") val versionCode: String,
    @SerializedName("source") val source: String
)
