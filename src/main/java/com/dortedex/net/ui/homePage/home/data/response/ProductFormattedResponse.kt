package com.dortedex.net.ui.homePage.home.data.response

/** The display strings of a [ProductResponse]. */
data class ProductFormattedResponse(
    val price: String? = null,
    val priceDiscount: String? = null,
    val volume: String? = null,
    val expired: String? = null,
    val remaining: String? = null,
    val remainingPercent: String? = null
)
