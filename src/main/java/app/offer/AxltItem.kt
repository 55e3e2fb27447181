package app.offer

/** One sureprize offer of the AXLT list; property names are the JSON keys. */
data class AxltItem(
    val CLAIMABLE: Boolean? = null,
    val desc: String? = null,
    val id: Int? = null,
    val type: String? = null,
    val product_id: String? = null,
    val OFFER_ATTRIBUTE: OfferAttribute? = null,
    val icon: String? = null
)
