/*
 * Holds nullable date and point text and maps it to HistoryFormattedModel, with null becoming
 * empty.
 */
package app.history.model

data class HistoryFormattedResponse(
        val date: String? = null,
        val point: String? = null
) {
    fun mapToHistoryFormattedModel() = HistoryFormattedModel(
            date = date.orEmpty(),
            point = point.orEmpty()
    )
}
