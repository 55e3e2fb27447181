/*
 * Title, description and an optional StampRedeemProduct for a stamp redemption.
 */
package com.dortedex.net.features.playground.stamp.domain.models

data class StampRedeemModel(
    val title: String,
    val description: String,
    val product: StampRedeemProduct?,
)
