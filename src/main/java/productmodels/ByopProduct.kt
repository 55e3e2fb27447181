package productmodels

import com.dortedex.net.features.byop.others.models.ByopAddOnAppsModel

/** A subscription (OTT) add-on offered for the chosen validity; selected once it is in the cart. */
data class ByopProduct(
    val name: String,
    val icon: String,
    val type: String,
    val keyProduct: String = "",
    val appsIncluded: List<ByopAddOnAppsModel> = emptyList(),
    var selected: Boolean = false
)
