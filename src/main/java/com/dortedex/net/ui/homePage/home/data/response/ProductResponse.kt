package com.dortedex.net.ui.homePage.home.data.response

/** One product of a [CategoryResponse]. */
data class ProductResponse(
    val id: String? = null,
    val serviceId: String? = null,
    val productParent: String? = null,
    val name: String? = null,
    val description: String? = null,
    val type: String? = null,
    val status: String? = null,
    val icon: String? = null,
    val ribbon: String? = null,
    val endpoint: String? = null,
    val locationType: String? = null,
    val volume: String? = null,
    val volumeUnit: String? = null,
    val expired: String? = null,
    val discount: String? = null,
    val price: Int? = null,
    val priceDiscount: Int? = null,
    val remaining: Int? = null,
    val remainingPercent: Double? = null,
    val isMccm: Boolean? = null,
    val isLimitedPromo: Boolean? = null,
    val isUnlimited: Boolean? = null,
    val isDiscount: Boolean? = null,
    val canGift: Boolean? = null,
    val canBuy: Boolean? = null,
    val formatted: ProductFormattedResponse? = null
)
