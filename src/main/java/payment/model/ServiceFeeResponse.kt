/*
 * Maps a service-fee reply read through Gson; each field is nullable with a null default, so keys
 * missing from the JSON leave their fields null, and fee and amount limits are whole numbers.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class ServiceFeeResponse(
    @SerializedName("formatted")
    val formatted: FeeFormatted? = null,
    @SerializedName("fee")
    val fee: Int? = null,
    @SerializedName("min_amount")
    val minAmount: Int? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("max_amount")
    val maxAmount: Int? = null
)
