/*
 * Gson reads the persona list into these response classes, and mapToUIModel turns each category
 * into a ByopPersonaUIModel for the screen.
 */
package byop.response

import byop.ui.ByopPersonaUIModel
import byop.ui.ByopRibbonUIModel
import com.google.gson.annotations.SerializedName

/** The persona list of the recommendation entry. */
data class ByopCategoriesResponse(
    @SerializedName("categories") val categories: List<ByopCategoryResponse>? = null
) {
    /**
     * A null list gives an empty result. Each missing text field becomes an empty string. A
     * missing ribbon stays null, but a ribbon with no text or colour gets empty strings.
     */
    fun mapToUIModel(): List<ByopPersonaUIModel> = categories.orEmpty().map {
        ByopPersonaUIModel(
            icon = it.icon ?: "",
            key = it.key ?: "",
            title = it.title ?: "",
            subtitle = it.subtitle ?: "",
            ribbon = it.ribbon?.let { r -> ByopRibbonUIModel(r.text ?: "", r.backgroundColor ?: "") },
            backgroundColor = it.backgroundColor ?: ""
        )
    }
}

/** One persona of the recommendation entry. */
data class ByopCategoryResponse(
    val icon: String? = null,
    val key: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val ribbon: RibbonResponse? = null,
    @SerializedName("background_color") val backgroundColor: String? = null
)
