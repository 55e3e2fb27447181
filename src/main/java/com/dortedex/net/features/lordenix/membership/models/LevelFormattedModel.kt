/*
 * A level's point as display text, kept beside LevelModel.point.
 */
package com.dortedex.net.features.lordenix.membership.models

data class LevelFormattedModel(val point: String)
