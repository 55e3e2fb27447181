/*
 * Holds one gift card design read by Gson, with snake_case JSON keys mapped through
 * SerializedName; isSelected is mutable so a chosen card can be flagged.
 */
package app.prisara

import com.google.gson.annotations.SerializedName

data class GiftCardModel(
    val type: String? = null,
    @SerializedName("background_color") val backgroundColor: String? = null,
    @SerializedName("background_corner") val backgroundCorner: String? = null,
    @SerializedName("default_message") val defaultMessage: String? = null,
    val icon: String? = null,
    val name: String? = null,
    val title: String? = null,
    var isSelected: Boolean = false
)
