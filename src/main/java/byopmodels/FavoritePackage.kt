package byopmodels

import com.google.gson.annotations.SerializedName

/** A build-your-own package saved as a favourite. */
data class FavoritePackage(
    @SerializedName("id") val id: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("exp") val exp: String = "",
    @SerializedName("list_packages") val listPackages: List<FavoritePackageItem> = emptyList()
)
