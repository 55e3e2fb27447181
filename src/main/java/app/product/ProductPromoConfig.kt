/*
 * Holds a promo's title, description and whether it is shown.
 */
package app.product

import com.google.gson.annotations.SerializedName

data class ProductPromoConfig(
    @SerializedName("is_show")
    val isShow: Boolean,
    val title: String,
    val description: String
)
