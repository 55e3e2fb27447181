package com.dortedex.net.payment.models

/** Asks for the offers to show beside the product being bought, for the number it is bought for. */
data class CrossSellRequest(
    val productId: String,
    val type: String,
    val msisdn: String
)
