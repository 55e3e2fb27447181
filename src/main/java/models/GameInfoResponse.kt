package models

/** The Supersureprize game info: the user's tier, by number and by name. */
data class GameInfoResponse(val userTier: Int = 0, val userTierName: String = "")
