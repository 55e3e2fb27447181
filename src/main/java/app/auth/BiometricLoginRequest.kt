/*
 * Gson request body for biometric login; each property maps to a snake_case JSON key, and all ten
 * are non-null Strings without defaults, so callers must supply every one.
 */
package app.auth

import com.google.gson.annotations.SerializedName

data class BiometricLoginRequest(
    @SerializedName("msisdn")
    val msisdn: String,

    @SerializedName("brand")
    val brand: String,

    @SerializedName("model")
    val model: String,

    @SerializedName("device_type")
    val deviceType: String,

    @SerializedName("device_os")
    val deviceOs: String,

    @SerializedName("fcm_token")
    val fcmToken: String,

    @SerializedName("fb_id")
    val fbId: String,

    @SerializedName("imei")
    val imei: String,

    @SerializedName("token_biometric")
    val tokenBiometric: String,

    @SerializedName("device_id")
    val deviceId: String
)
