package lordenix

/** Wording the coin check returns for a product at the user's level. */
data class CheckCoinWordingLevelResponse(val wording: String? = null) {
    fun mapToCoinWordingModel() = CoinWordingModel(wording.orEmpty())
}
