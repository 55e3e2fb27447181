package byopmodels

import com.google.gson.annotations.SerializedName

/** An add-on category offered by the add-on list reply. */
data class Addon(
    @SerializedName("name") val name: String = "",
    @SerializedName("icon") val icon: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("list_packages") val listPackages: List<PackageItem> = emptyList(),
    @SerializedName("list_app_name") var listAppName: MutableList<AddOnAppItem> = mutableListOf(),
    @SerializedName("is_added") var isAdded: Boolean = false
)
