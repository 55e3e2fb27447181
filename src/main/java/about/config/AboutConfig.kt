/*
 * Gson model of the about configuration; every field is nullable with a default, and the socmed
 * list may itself contain null entries.
 */
package about.config

import com.google.gson.annotations.SerializedName

data class AboutConfig(
    @SerializedName("socmed")
    val socMed: List<SocialMediaItemConfig?>? = emptyList(),
    @SerializedName("header_image")
    val headerImage: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("notes")
    val notes: String? = null,
)
