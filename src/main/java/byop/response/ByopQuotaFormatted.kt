/*
 * Carries nullable text forms of price, discounted price and volume, read from JSON.
 */
package byop.response

import com.google.gson.annotations.SerializedName

data class ByopQuotaFormatted(
    val price: String? = null,
    @SerializedName("price_discount")
    val priceDiscount: String? = null,
    val volume: String? = null
)
