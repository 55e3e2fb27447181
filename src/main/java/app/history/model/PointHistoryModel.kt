/*
 * Holds a point history: total, limit, mapped entries and formatted total text.
 */
package app.history.model

data class PointHistoryModel(
        val totalPoint: Int,
        val limit: Int,
        val historyPoints: List<HistoryModel>,
        val formatted: PointHistoryFormattedModel
)
