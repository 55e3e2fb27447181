package models

/** The Supersureprize game info: the user's tier, by number and by name, and the points toward the next. */
data class GameInfoResponse(val userTier: Int = 0, val userTierName: String = "", val userPoints: Int = 0)
