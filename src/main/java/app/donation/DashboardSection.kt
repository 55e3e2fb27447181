/*
 * Gson model of one dashboard section: title, description, image URL and information entries.
 */
package app.donation

import com.google.gson.annotations.SerializedName

/**
 * Missing keys keep the empty defaults, but a JSON null still arrives as null.
 */
data class DashboardSection(
    val description: String? = "",
    @SerializedName("images_url")
    val imagesUrl: String? = "",
    val informations: List<Information>? = emptyList(),
    val title: String? = ""
)
