/*
 * Holds a nullable history entry and converts it to HistoryModel, with null strings becoming empty
 * and point passed through ValueConverter.orZero.
 */
package app.history.model

import com.dortedex.net.extensions.ValueConverter

data class HistoryResponse(
        val date: String? = null,
        val title: String? = null,
        val type: String? = null,
        val point: Int? = 0,
        val formatted: HistoryFormattedResponse? = null
) {
    fun mapToHistoryModel() = HistoryModel(
            date = date.orEmpty(),
            title = title.orEmpty(),
            type = type.orEmpty(),
            point = ValueConverter.orZero(point),
            formatted = formatted?.mapToHistoryFormattedModel() ?: HistoryFormattedModel("", "")
    )
}
