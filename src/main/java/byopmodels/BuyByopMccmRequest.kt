package byopmodels

import com.google.gson.annotations.SerializedName

/** A balance purchase of an offered (MCCM) package with the upsells chosen for it. */
data class BuyByopMccmRequest(
    @SerializedName("offer_id") val offerId: String = "",
    @SerializedName("upsell_ids") val upsellIds: Array<String> = emptyArray()
)
