package byopmodels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One quota option of a build-your-own package: a main quota, a validity choice or an add-on option. */
data class PackageItem(
    @SerializedName("name") val name: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("exp") val exp: String = "",
    @SerializedName("price") val price: Int = 0,
    @SerializedName("price_disc") val priceDisc: Int = 0,
    @SerializedName("service_id") val serviceId: String = "",
    @SerializedName("service_type") val serviceType: String = "",
    @SerializedName("validity") val validity: String = "",
    @SerializedName("volume") val volume: String = "",
    @SerializedName("selected") var selected: Boolean = false
) : Serializable
