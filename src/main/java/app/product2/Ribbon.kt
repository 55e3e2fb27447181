/*
 * Describes a product label with optional text, icon and background_color.
 */
package app.product2

import com.google.gson.annotations.SerializedName

data class Ribbon(
    val text: String? = null,
    val icon: String? = null,
    @SerializedName("background_color")
    val backgroundColor: String? = null
)
