/*
 * Gson-parsed reply to a biometric OTP request, whose nullable fields still carry default values.
 */
package app.auth

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin emits a no-argument constructor that Gson uses, so
 * absent keys keep these defaults, while an explicit JSON null still stays null.
 */
data class RequestBiometricOTPResponse(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("icon")
    val icon: String? = "",
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("can_next_process")
    val canNextProcess: Boolean? = false,
    @SerializedName("expired")
    val expired: Long? = 0L,
    @SerializedName("countdown")
    val countdown: Long? = 0L,
    @SerializedName("formatted")
    val formatted: Formatted? = Formatted()
)
