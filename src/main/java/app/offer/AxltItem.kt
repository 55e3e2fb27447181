package app.offer

/** One sureprize offer of the AXLT list; property names are the JSON keys. */
data class AxltItem(
    val CLAIMABLE: Boolean? = null,
    val desc: String = "",
    val id: Int? = null,
    val type: String = "",
    val product_id: String? = null,
    val OFFER_ATTRIBUTE: SureprizeOfferAttribute = SureprizeOfferAttribute(),
    val WORDING_CLAIM: String? = null,
    val icon: String? = null
)
