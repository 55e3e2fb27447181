/*
 * Text and icon with background and text colours, all nullable; Gson reads the colours from the
 * snake_case keys background_color and text_color, while text and icon match by name.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class OrderInfoModel(
        val text: String? = null,
        val icon: String? = null,
        @SerializedName("background_color")
        val backgroundColor: String? = null,
        @SerializedName("text_color")
        val textColor: String? = null
)
