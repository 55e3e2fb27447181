package com.dortedex.net.ui.homePage.byop.models.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A wallet payment of an offered (MCCM) package: the offer, the chosen upsells and the price to pay. */
@Parcelize
data class ByopMultiPaymentMccmRequest(
    @SerializedName("offer_id") val offerId: String,
    @SerializedName("service_ids") val serviceIds: List<String>,
    @SerializedName("price") val price: String,
    @SerializedName("ovo_phone") val ovoPhone: String = ""
) : Parcelable
