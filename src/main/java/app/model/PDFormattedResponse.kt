/*
 * String fields read with Gson, where the JSON key price_discount fills priceDiscount.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PDFormattedResponse(
    val expired: String? = null,
    val price: String? = null,
    @SerializedName("price_discount")
    val priceDiscount: String? = null,
    val volume: String? = null
)
