/*
 * Gson shape of SNK data, where the display_text key fills displayText.
 */
package app.lordenix

import com.google.gson.annotations.SerializedName

data class SnkResponse(
    @SerializedName("display_text")
    val displayText: String? = null,
    val address: String? = null
)
