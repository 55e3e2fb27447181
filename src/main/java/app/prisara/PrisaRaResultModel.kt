package app.prisara

/**
 * Non-null form of PrisaRaResultResponse; absent fields arrive here as empty strings.
 */
data class PrisaRaResultModel(
    val id: String,
    val createdAt: String,
    val type: String,
    val msisdn: String,
    val offeringName: String,
    val price: String
)
