/*
 * Landing-section content with title, description, image and two buttons; Gson maps snake_case
 * keys such as primary_btn_url onto camelCase properties, and every field defaults to null.
 */
package app.gallemex.config

import com.google.gson.annotations.SerializedName

data class GalleMexLandingModel(
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    @SerializedName("primary_btn_text") val primaryBtnText: String? = null,
    @SerializedName("primary_btn_url") val primaryBtnUrl: String? = null,
    @SerializedName("secondary_btn_text") val secondaryBtnText: String? = null,
    @SerializedName("secondary_btn_url") val secondaryBtnUrl: String? = null,
)
