package com.dortedex.net.features.payment.models

/** A game-token purchase as the pages use it; [url] is the payment page of a non-balance method. */
data class ZenvaVikTrxResponse(
    val transactionId: String,
    val url: String,
    val isMultiPayment: Boolean
)
