/*
 * Gson-mapped bundle payload, where the JSON key "bg_image" fills bgColor and every field may be
 * null.
 */
package product.response

import product.model.Product

import com.google.gson.annotations.SerializedName

data class ProductBundlingResponse(
    val products: List<Product>? = null,
    val image: String? = null,
    @SerializedName("bg_image")
    val bgColor: String? = null,
)
