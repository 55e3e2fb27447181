package byopmodels

import com.google.gson.annotations.SerializedName

/** A bonus package offered next to a build-your-own package. */
data class UpsellPackage(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("price") val price: Int = 0,
    @SerializedName("price_disc") val price_disc: Int = 0,
    @SerializedName("type") val type: String = "",
    @SerializedName("volume") val volume: String = "",
    @SerializedName("selected") val selected: Boolean? = null
)
