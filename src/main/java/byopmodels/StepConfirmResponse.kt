package byopmodels

import com.google.gson.annotations.SerializedName

/** The confirmation step reply: the offer, its prices, the summary rows and the upsell packages on offer. */
data class StepConfirmResponse(
    @SerializedName("offer_id") val offerId: String = "",
    @SerializedName("list_price") val listPrice: Double = 0.0,
    @SerializedName("final_price") val finalPrice: Double = 0.0,
    @SerializedName("discount") val discount: String = "",
    @SerializedName("is_mccm") val isMccm: Boolean? = null,
    @SerializedName("summary") val summary: List<StepConfirmSummary>? = null,
    @SerializedName("wording_header") val wording_header: String = "",
    @SerializedName("packages") val packages: List<UpsellPackage> = emptyList()
)
