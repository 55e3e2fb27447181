/*
 * A named product sub-category with an optional badge icon and its products, all of which are
 * nullable.
 */
package product.model

import com.google.gson.annotations.SerializedName

data class ProductSubCategory(
    val name: String? = null,
    @SerializedName("icon_badge")
    val iconBadge: String? = null,
    val products: List<Product>? = null,
)
