/*
 * Describes a ribbon by optional icon, text and background colour, read from background_color.
 */
package byop.response

import com.google.gson.annotations.SerializedName

data class RibbonResponse(
    val icon: String? = null,
    val text: String? = null,
    @SerializedName("background_color")
    val backgroundColor: String? = null
)
