package app.offer

/** The sureprize bonus offer as the revamped sureprize page reads it; property names are the JSON keys. */
data class SureprizeBonusResponse(
    val AXLT: List<AxltItem>? = null,
    val LEVEL: List<Level>? = null,
    val aditional_bonus: List<AdditionalBonus>? = null,
    val remaining: Long? = null,
    val validAO: Boolean? = null
)
