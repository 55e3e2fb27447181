package byopmodels

import com.google.gson.annotations.SerializedName

/** An add-on group of the cart: the chosen packages of one category and the options offered for it. */
data class AddOnCategory(
    @SerializedName("name") val name: String = "",
    @SerializedName("icon") val icon: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("list_packages") val listPackages: MutableList<AddOnPackage> = mutableListOf(),
    @SerializedName("list_other_packages") val listOtherPackages: List<PackageItem> = emptyList()
)
