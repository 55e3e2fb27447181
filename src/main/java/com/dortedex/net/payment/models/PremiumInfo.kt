package com.dortedex.net.payment.models

import java.io.Serializable

/** The premium offer a payment reply may carry: a link, its wording and icon. Parcels write it as a value. */
data class PremiumInfo(
    val url: String? = null,
    val wording: String? = null,
    val icon: String? = null
) : Serializable
