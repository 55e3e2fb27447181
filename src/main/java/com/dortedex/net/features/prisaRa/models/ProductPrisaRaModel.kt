/*
 * One product row; price is an Int and every other field is a String.
 */
package com.dortedex.net.features.prisaRa.models

data class ProductPrisaRaModel(
    val id: String,
    val volume: String,
    val expired: String,
    val offeringName: String,
    val price: Int,
    val type: String
)
