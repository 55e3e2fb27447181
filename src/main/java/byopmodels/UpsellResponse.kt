package byopmodels

import com.google.gson.annotations.SerializedName

/** The upsell reply: its header and the packages on offer. */
data class UpsellResponse(
    @SerializedName("wording_header") val wording_header: String = "",
    @SerializedName("packages") val packages: List<UpsellPackage> = emptyList()
)
