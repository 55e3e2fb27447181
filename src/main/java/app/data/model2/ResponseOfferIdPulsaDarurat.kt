/*
 * Response body carrying one offer ID, read from JSON key offer_id.
 */
package app.data.model2

import com.google.gson.annotations.SerializedName

data class ResponseOfferIdPulsaDarurat(

    @SerializedName("offer_id")
    var offerId: String? = null

)
