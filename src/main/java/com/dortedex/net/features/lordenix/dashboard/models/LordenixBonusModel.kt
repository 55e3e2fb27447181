/*
 * One bonus, with its points as an Int and as display text, a product list, and a separate single
 * product that may be null.
 */
package com.dortedex.net.features.lordenix.dashboard.models

data class LordenixBonusModel(
    val id: String,
    val title: String,
    val subtitle: String,
    val type: String,
    val image: String,
    val isNew: Boolean,
    val status: String,
    val point: Int,
    val products: List<BonusProductModel>,
    val product: BonusProductModel?,
    val formattedPoint: String,
)
