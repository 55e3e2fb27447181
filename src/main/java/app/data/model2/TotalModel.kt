/*
 * Non-null unit, total and formatted text produced by Total.mapToUiModel.
 */
package app.data.model2

data class TotalModel(
    val unit: String,
    val total: Int,
    val formatted: String,
)
