/*
 * Holds one flag, read from is_show, for showing recommended products.
 */
package app.product

import com.google.gson.annotations.SerializedName

data class ProductRecommendedConfig(
    @SerializedName("is_show")
    val isShow: Boolean
)
