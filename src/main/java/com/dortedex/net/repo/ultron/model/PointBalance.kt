package com.dortedex.net.repo.ultron.model

/** The user's Point+ balance: [points] as a number and [amount] as it is shown. */
data class PointBalance(
    val points: Long = 0,
    val amount: String = points.toString()
)
