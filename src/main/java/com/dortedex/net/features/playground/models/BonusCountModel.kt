package com.dortedex.net.features.playground.models

/** How many playground bonuses the user has waiting. */
data class BonusCountModel(val count: Int? = null)
