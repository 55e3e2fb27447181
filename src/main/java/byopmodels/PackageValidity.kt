package byopmodels

import com.google.gson.annotations.SerializedName

/** A validity period on offer, in days, with the expiry key the next requests take. */
data class PackageValidity(
    @SerializedName("validity") val validity: String = "",
    @SerializedName("exp") val exp: String = ""
)
