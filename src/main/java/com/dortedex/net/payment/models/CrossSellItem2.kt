package com.dortedex.net.payment.models

/** One cross-sell offer of the cross-sell list response. */
class CrossSellItem2(
    val id: String? = null,
    val name: String? = null,
    val volume: String? = null,
    val expired: String? = null
)
