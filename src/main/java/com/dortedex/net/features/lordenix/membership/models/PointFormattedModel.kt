/*
 * Display strings for a point balance: current, stay, needs and progress.
 */
package com.dortedex.net.features.lordenix.membership.models

data class PointFormattedModel(
    val current: String,
    val stay: String,
    val needs: String,
    val progress: String,
)
