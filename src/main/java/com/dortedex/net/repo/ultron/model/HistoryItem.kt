package com.dortedex.net.repo.ultron.model

/** One Point+ history entry: when, what, and the points it added or (when [isNegative]) took. */
data class HistoryItem(
    val date: String = "",
    val message: String = "",
    val amount: String = "",
    val isNegative: Boolean = false
)
