/*
 * Raw Gson form of a dialog payload that mapToUiModel turns into OttDialogModel, replacing each
 * null text with an empty string and mapping the nested OttList entries one by one.
 */
package app.byop2

import com.google.gson.annotations.SerializedName

data class OttDialog(
    val title: String? = null,
    val description: String? = null,
    val action: String? = null,
    @SerializedName("list_ott")
    val ottList: List<OttList>? = null,
) {
    /**
     * A missing list_ott becomes an empty list rather than null, so callers need no null checks.
     */
    fun mapToUiModel(): OttDialogModel {
        return OttDialogModel(
            title = title.orEmpty(),
            description = description.orEmpty(),
            action = action.orEmpty(),
            ottList = ottList?.map { it.mapOttToModel() }.orEmpty()
        )
    }

    override fun toString(): String {
        return "OttDialog(title=$title, description=$description, action=$action, ottList=$ottList)"
    }
}
