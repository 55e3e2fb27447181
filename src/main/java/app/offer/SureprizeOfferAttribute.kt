package app.offer

/** The OFFER_ATTRIBUTE of a sureprize AXLT/BOOST offer; property names are the JSON keys. */
data class SureprizeOfferAttribute(
    val OFFER_NAME: String = "",
    val ACTIVE_PERIOD: String = "",
    val BENEFIT_COST: String = "0",
    val BENEFIT_PRICE: String = "0",
    val SERVICE_ID: String = "",
    val VALID_AO: Boolean = false
)
