/*
 * Carries product expiry, price, discounted price and volume as already-formatted strings rather
 * than raw numbers.
 */
package product.response

import com.google.gson.annotations.SerializedName

data class ProductFormattedResponse(
    var expired: String? = null,
    var price: String? = null,
    @SerializedName("price_discount")
    var priceDiscount: String? = null,
    var volume: String? = null
)
