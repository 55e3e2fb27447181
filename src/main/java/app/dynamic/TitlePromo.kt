/*
 * Holds two strings that Gson maps from the JSON keys ongoing and teaser.
 */
package app.dynamic

import com.google.gson.annotations.SerializedName

data class TitlePromo(
    @SerializedName("ongoing")
    val ongoing: String,
    @SerializedName("teaser")
    val teaser: String
)
