/*
 * A description text paired with an integer balance.
 */
package com.dortedex.net.features.prisaRa.models

data class SummaryModel(
    val description: String,
    val balance: Int
)
