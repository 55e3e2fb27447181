/*
 * A product card as received: section, titles, a multiple-product flag and products; all nullable.
 */
package app.lordenix

import com.google.gson.annotations.SerializedName

data class CardResponse(
    val section: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    @SerializedName("is_multiple_product")
    val isMultipleProduct: Boolean? = null,
    val products: List<LordenixProductResponse>? = null
)
