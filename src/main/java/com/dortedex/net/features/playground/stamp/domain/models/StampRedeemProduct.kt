/*
 * Four required strings: the stamp, bonus and product ids, plus the product type.
 */
package com.dortedex.net.features.playground.stamp.domain.models

data class StampRedeemProduct(
    val stampId: String,
    val bonusId: String,
    val productId: String,
    val productType: String,
)
