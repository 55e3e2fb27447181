package paymentmodel

/** Result of the game-token user check: the token the purchase carries on. */
data class ZenvaVikValidUserUi(val validationToken: String = "")
