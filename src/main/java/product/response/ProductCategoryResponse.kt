/*
 * Holds one product category as Gson reads it, with snake_case keys mapped to the badge and
 * sub-category fields.
 */
package product.response

import product.model.ProductSubCategory

import com.google.gson.annotations.SerializedName

/**
 * Every field is mutable and defaults to null, so keys absent from the JSON stay null.
 */
data class ProductCategoryResponse(
    var key: String? = null,
    var description: String? = null,
    var name: String? = null,
    var location: String? = null,
    @SerializedName("icon_badge")
    var iconBadge: String? = null,
    @SerializedName("icon_badge_left")
    var iconBadgeLeft: String? = null,
    @SerializedName("sub_categories")
    var subCategories: List<ProductSubCategory>? = null,
)
