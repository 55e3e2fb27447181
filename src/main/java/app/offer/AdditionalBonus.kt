package app.offer

/** An extra sureprize bonus that can be claimed once more; property names are the JSON keys. */
data class AdditionalBonus(
    val product_id: String? = null,
    val type: String? = null,
    val volume: String? = null,
    val price: String? = null,
    val validity: String? = null
)
