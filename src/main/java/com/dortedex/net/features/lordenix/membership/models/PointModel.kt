/*
 * Point figures as Ints; formatted holds display text for some of them, plus progress.
 */
package com.dortedex.net.features.lordenix.membership.models

data class PointModel(
    val current: Int,
    val stay: Int,
    val next: Int,
    val needs: Int,
    val expiredPoint: Int,
    val formatted: PointFormattedModel,
)
