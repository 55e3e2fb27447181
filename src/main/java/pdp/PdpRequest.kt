package pdp

/** What the product-detail call asks for. */
data class PdpRequest(
    val serviceId: String,
    val type: String,
    val denominationId: String,
    val offerLocation: String
)
