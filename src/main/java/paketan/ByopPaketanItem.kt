package paketan

import com.dortedex.net.features.byop.others.models.ByopAddOnAppsModel

/** One bundle add-on offered on the paketan tab. */
data class ByopPaketanItem(
    val name: String,
    val icon: String,
    val type: String,
    val appsIncluded: List<ByopAddOnAppsModel> = emptyList()
)
