/*
 * Display prices for a voucher; the mapper prefers a non-blank priceDisc over price.
 */
package app.entertainment

import com.google.gson.annotations.SerializedName

data class EntertainmentVoucherFormattedResponse(
    var price: String? = null,
    @SerializedName("price_disc")
    var priceDisc: String? = null
)
