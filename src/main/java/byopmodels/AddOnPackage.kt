package byopmodels

import com.dortedex.net.ui.homePage.byop.models.SinglePackage
import com.google.gson.annotations.SerializedName

/** An add-on package the user has chosen, with the apps it covers and the options it was chosen from. */
data class AddOnPackage(
    @SerializedName("service_id") val serviceId: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("price") val price: Int = 0,
    @SerializedName("price_disc") val priceDisc: Int = 0,
    @SerializedName("service_type") val serviceType: String = "",
    @SerializedName("volume") val volume: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("exp") val exp: String = "",
    @SerializedName("validity") val validity: String = "",
    @SerializedName("list_app") var listApp: MutableList<AddOnAppItem> = mutableListOf(),
    @SerializedName("list_packages") val listPackages: List<PackageItem> = emptyList(),
    @SerializedName("single_package") val singlePackage: SinglePackage? = null,
    @SerializedName("is_mccm") val is_mccm: Boolean = false,
    @SerializedName("is_recommended") val is_recommended: Boolean = false
)
