package app.byop2

/** The confirmation summary of a build-your-own package: validity, formatted prices and its quotas, the main quota first. */
data class ByopSummaryDataModel(
    val validity: Int,
    val formattedPrice: String,
    val formattedDiscountPrice: String,
    val formattedTotal: String,
    val summaryProduct: List<SummaryProductModel>
)
