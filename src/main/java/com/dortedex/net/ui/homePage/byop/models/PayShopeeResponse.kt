package com.dortedex.net.ui.homePage.byop.models

import app.zenvavik.DanaPremiumModel
import com.google.gson.annotations.SerializedName

/** The ShopeePay reply to a package payment: its reference, the app link to pay in and the premium note. */
data class PayShopeeResponse(
    @SerializedName("referenceid") val referenceId: String? = "",
    val deeplink: String? = "",
    val premium: DanaPremiumModel? = DanaPremiumModel()
)
