package byopmodels

import com.google.gson.annotations.SerializedName

/** The main quotas offered for one validity period. */
data class MainQuotaGroup(
    @SerializedName("validity") val validity: String = "",
    @SerializedName("list_packages") val listPackages: List<PackageItem> = emptyList()
)
