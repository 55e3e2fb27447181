/*
 * Gson form of a package banner.
 */
package models

import com.dortedex.net.features.other.QueryParam
import com.google.gson.annotations.SerializedName

data class BannerItem(
    val id: String? = null,
    val title: String? = null,
    val image: String? = null,
    @SerializedName("action_type") val actionType: String? = null,
    @SerializedName("action_param") val actionParam: List<QueryParam>? = null
) {
    /**
     * Builds a PackageBanner in which missing texts become empty and a missing action parameter
     * list becomes an empty list.
     */
    fun mapToUIModel() = PackageBanner(
        id = id.orEmpty(),
        title = title.orEmpty(),
        image = image.orEmpty(),
        actionType = actionType.orEmpty(),
        actionParam = actionParam.orEmpty()
    )
}
