package byop.response

/** The main quota offers for one validity. */
data class ByopQuotaListResponse(
    val products: List<ByopQuotaResponse>? = null
)
