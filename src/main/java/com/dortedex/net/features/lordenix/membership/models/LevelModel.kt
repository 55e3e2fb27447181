/*
 * One membership level. Its status is already parsed to LevelStatus, its point is an Int with
 * display text in formatted, and its colour and image are given as strings.
 */
package com.dortedex.net.features.lordenix.membership.models

import com.dortedex.net.features.lordenix.general.enums.LevelStatus

data class LevelModel(
    val level: String,
    val name: String,
    val point: Int,
    val status: LevelStatus,
    val backgroundColor: String,
    val ringImage: String,
    val canLevelUp: Boolean,
    val description: String,
    val formatted: LevelFormattedModel,
)
