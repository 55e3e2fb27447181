/*
 * A history row whose date and point are already formatted as text.
 */
package app.history.model

data class HistoryFormattedModel(
    val date: String,
    val point: String
)
