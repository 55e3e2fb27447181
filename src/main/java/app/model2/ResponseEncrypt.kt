/*
 * Response envelope holding a status flag, numeric code, error message and string payload, plus
 * optional extras.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ResponseEncrypt(
    val status: Boolean,
    val status_code: Int,
    val error_message: String,
    val data: String,
    @SerializedName("tracking_firebase")
    val tracking: String? = null,
    val premium: Premium? = null,
)
