/*
 * Gson target for price strings already formatted for display; every field is nullable and stays
 * null when its JSON key is absent.
 */
package app.byop2

import com.google.gson.annotations.SerializedName

data class FormattedPrices(
    val price: String? = null,
    @SerializedName("discounted_price")
    val discountedPrice: String? = null,
    val total: String? = null,
    val volume: String? = null,
) {
    /**
     * Prints all four fields under the prefix Formatted, with nulls shown as null.
     */
    override fun toString(): String {
        return "Formatted(price=$price, discountedPrice=$discountedPrice, total=$total, volume=$volume)"
    }
}
