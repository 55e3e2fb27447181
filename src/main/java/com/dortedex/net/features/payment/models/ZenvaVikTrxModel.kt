package com.dortedex.net.features.payment.models

import com.google.gson.annotations.SerializedName

/** The server's answer to a game-token purchase: its transaction and, when paid another way, where to pay. */
data class ZenvaVikTrxModel(
    @SerializedName("transaction_id") val transactionId: String? = null,
    @SerializedName("url") val url: String? = null
) {
    fun mapToUIModel(isMultiPayment: Boolean): ZenvaVikTrxResponse =
        ZenvaVikTrxResponse(transactionId.orEmpty(), url.orEmpty(), isMultiPayment)
}
