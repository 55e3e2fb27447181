package com.dortedex.net.repo.ultron.model

/**
 * An offer that points can be redeemed for: [value] is its price in points as shown, and [state] is
 * 1 while the balance is enough to redeem it.
 */
data class UltronOffer(
    val productId: String = "",
    val title: String = "",
    val value: String = "",
    val imageUrl: String = "",
    val state: Int = 0
)
