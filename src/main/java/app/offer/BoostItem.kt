package app.offer

/** One sureprize offer of the BOOST list; property names are the JSON keys. */
data class BoostItem(
    val desc: String = "",
    val id: Int? = null,
    val type: String = "",
    val OFFER_ATTRIBUTE: SureprizeOfferAttribute = SureprizeOfferAttribute()
)
