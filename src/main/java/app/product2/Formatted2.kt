/*
 * Holds a product's volume, price and discounted price as strings, and Gson reads the discount
 * from the price_discount key.
 */
package app.product2

import com.google.gson.annotations.SerializedName

data class Formatted2(
    val volume: String? = null,
    val price: String? = null,
    @SerializedName("price_discount")
    val priceDiscount: String? = null
) {
    override fun toString(): String {
        return "Formatted(volume=$volume, price=$price, priceDiscount=$priceDiscount)"
    }
}
