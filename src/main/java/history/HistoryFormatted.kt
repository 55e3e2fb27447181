/*
 * Holds the display-ready price and expiry strings that Gson parses into a history entry's
 * formatted object.
 */
package history

import com.google.gson.annotations.SerializedName

data class HistoryFormatted(
    val price: String? = null,
    @SerializedName("price_discount") val priceDiscount: String? = null,
    @SerializedName("total_price") val totalPrice: String? = null,
    @SerializedName("total_price_discount") val totalPriceDiscount: String? = null,
    val expired: String? = null
)
