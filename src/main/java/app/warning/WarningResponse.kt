/*
 * Carries optional warning text and its text and background colors, each defaulting to null.
 */
package app.warning

import com.google.gson.annotations.SerializedName

data class WarningResponse(
    val text: String? = null,
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("background_color")
    val backgroundColor: String? = null
)
