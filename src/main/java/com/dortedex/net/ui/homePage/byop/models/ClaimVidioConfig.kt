package com.dortedex.net.ui.homePage.byop.models

import com.google.gson.annotations.SerializedName

/** Remote setting of the Vidio claim shown after a purchase: the package name part it matches, its link, text and icon. */
data class ClaimVidioConfig(
    @SerializedName("short_url") val shortUrl: String? = null,
    @SerializedName("full_url") val fullUrl: String? = null,
    val text: String? = null,
    val icon: String? = null
)
