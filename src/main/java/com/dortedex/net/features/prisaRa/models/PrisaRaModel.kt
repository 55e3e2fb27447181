/*
 * An entry with a required summary and a product list that may be null.
 */
package com.dortedex.net.features.prisaRa.models

data class PrisaRaModel(
    val id: String,
    val title: String,
    val summary: SummaryModel,
    val products: List<ProductPrisaRaModel>?
)
