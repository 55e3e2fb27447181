package app.data.model2

/** Non-null form built by AdminFeeResponse.mapToUiModel. */
data class AdminFeeModel(
    val unit: String,
    val adminFee: Int,
    val formatted: String
)
