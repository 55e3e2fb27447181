package app.byop.response

import com.dortedex.net.features.byop.others.models.ByopAddOnAppsModel

/** One add-on category on offer; [isAvailabilityForSelect] tells whether a pick of its type is already in the cart. */
data class ByopCategoryModel(
    val name: String,
    val icon: String,
    val description: String,
    val type: String,
    val apps: List<ByopAddOnAppsModel> = emptyList(),
    val headerName: String = "",
    val ribbonImage: String = "",
    val keyProduct: String = "",
    val isAvailabilityForSelect: Boolean
)
