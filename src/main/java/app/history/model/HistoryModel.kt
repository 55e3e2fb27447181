/*
 * Holds one history entry whose fields, formatted text included, are all non-null.
 */
package app.history.model

data class HistoryModel(
        val date: String,
        val title: String,
        val type: String,
        val point: Int,
        val formatted: HistoryFormattedModel
)
