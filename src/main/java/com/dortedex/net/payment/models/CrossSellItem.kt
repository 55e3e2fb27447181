package com.dortedex.net.payment.models

/** One cross-sell offer as the screens show and track it. */
data class CrossSellItem(
    val id: String = "",
    val name: String = "",
    val volume: String = "",
    val expired: String = ""
)
