package models

/** A game token paid from balance: the OTP that confirms it, the product, denomination and bonus, and the game's validation token. */
data class GameTokenBalance(
    val otp: String,
    val productId: String,
    val denominationId: String,
    val bonusId: String,
    val validationToken: String?
)
