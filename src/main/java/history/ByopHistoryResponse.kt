/*
 * Holds one history entry that Gson parses, mapping the JSON's snake_case keys to fields through
 * SerializedName.
 */
package history

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its field
 * null.
 */
data class ByopHistoryResponse(
    @SerializedName("transaction_id") val transactionId: String? = null,
    val name: String? = null,
    @SerializedName("total_price") val totalPrice: Long? = null,
    @SerializedName("total_price_discount") val totalPriceDiscount: Long? = null,
    val type: String? = null,
    val expired: String? = null,
    val volume: String? = null,
    @SerializedName("volume_unit") val volumeUnit: String? = null,
    @SerializedName("is_mccm") val isMccm: Boolean? = null,
    val formatted: HistoryFormatted? = null
)
