/*
 * Holds a header's wording, image and colours, read from snake_case JSON keys; every field may be
 * null.
 */
package product.recommendation

import com.google.gson.annotations.SerializedName

data class PropertiesHeaderResponse(
        @SerializedName("background_color")
        var backgroundColor: String? = null,
        var image: String? = null,
        @SerializedName("text_color")
        var textColor: String? = null,
        var wording: String? = null
)
