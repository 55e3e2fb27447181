/*
 * Holds a product page header as Gson reads it: a title and its colour, a background image and
 * colour, and the category list.
 */
package product.response

import com.google.gson.annotations.SerializedName

data class ProductsResponse(
    val title: String? = null,
    @SerializedName("title_color")
    val titleColor: String? = null,
    @SerializedName("background_image")
    val backgroundImage: String? = null,
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    val categories: List<ProductCategoryResponse>? = null,
)
