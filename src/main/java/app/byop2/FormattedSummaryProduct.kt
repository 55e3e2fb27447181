/*
 * Gson target for one summary product: a display name and a preformatted discounted price, read
 * from the discounted_price key.
 */
package app.byop2

import com.google.gson.annotations.SerializedName

data class FormattedSummaryProduct(
    @SerializedName("discounted_price")
    val discountedPrice: String? = null,
    val name: String? = null,
) {
    override fun toString(): String {
        return "FormattedSummaryProduct(discountedPrice=$discountedPrice, name=$name)"
    }
}
