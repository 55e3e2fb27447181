/*
 * Pairs an icon URL with text; both are nullable and default to empty strings.
 */
package app.donation

import com.google.gson.annotations.SerializedName

data class Information(
    @SerializedName("icon_url")
    val iconUrl: String? = "",
    val text: String? = ""
)
