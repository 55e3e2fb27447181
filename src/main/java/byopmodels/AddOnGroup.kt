package byopmodels

import com.dortedex.net.ui.homePage.byop.models.SinglePackage
import com.google.gson.annotations.SerializedName

/** A category of single-app add-ons and its apps. */
data class AddOnGroup(
    @SerializedName("name") val name: String = "",
    @SerializedName("single_packages") val singlePackages: List<SinglePackage> = emptyList()
)
