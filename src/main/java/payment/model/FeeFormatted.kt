package payment.model

import com.google.gson.annotations.SerializedName

/**
 * Data class represents the formatted fee information.
 *
 * @property formattedFee The formatted fee string.
 */
data class FeeFormatted(
    @SerializedName("fee")
    val formattedFee: String? = null,
)
