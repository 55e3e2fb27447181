package byopmodels

import com.google.gson.annotations.SerializedName

/** One quota of a favourite package. */
data class FavoritePackageItem(
    @SerializedName("service_id") val serviceId: String = "",
    @SerializedName("volume") val volume: String = "",
    @SerializedName("service_type") val serviceType: String = "",
    @SerializedName("price") val price: Int = 0
)
