package byopmodels

import com.google.gson.annotations.SerializedName

/** The build-your-own package the user has put together. */
data class ByopPackage(
    @SerializedName("sco") val sco: ByopQuotaData = ByopQuotaData(),
    @SerializedName("list") val list: ByopQuotaData = ByopQuotaData(),
    @SerializedName("bundle_id") val bundleId: Int = 0,
    @SerializedName("quota_expanded") val quotaExpanded: Boolean = false
)
