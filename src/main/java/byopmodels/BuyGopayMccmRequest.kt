package byopmodels

import com.google.gson.annotations.SerializedName

/** A GoPay purchase of an offered (MCCM) package with the upsells chosen for it and the price to pay. */
data class BuyGopayMccmRequest(
    @SerializedName("offer_id") val offerId: String = "",
    @SerializedName("upsell_ids") val upsellIds: Array<String> = emptyArray(),
    @SerializedName("price") val price: String = ""
)
