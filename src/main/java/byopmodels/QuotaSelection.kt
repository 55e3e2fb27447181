package byopmodels

import com.google.gson.annotations.SerializedName

/** One chosen quota as the package request lists it. */
data class QuotaSelection(
    @SerializedName("type") val type: String = "",
    @SerializedName("motive_type") val motiveType: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("value") val value: String = "",
    @SerializedName("symbol") val symbol: String = "",
    @SerializedName("is_mccm") val isMccm: Boolean = false,
    @SerializedName("is_recommended") val is_recommended: Boolean = false
)
