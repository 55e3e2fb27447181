/*
 * Reads a point history payload, with total_point and history_points keys named for Gson, and maps
 * it to PointHistoryModel, each entry going through mapToHistoryModel.
 */
package app.history.model

import com.dortedex.net.extensions.ValueConverter
import com.google.gson.annotations.SerializedName

data class PointHistoryResponse(
        @SerializedName("total_point")
        val totalPoint: Int? = 0,
        val limit: Int? = 0,
        @SerializedName("history_points")
        val historyPoints: List<HistoryResponse>? = arrayListOf(),
        val formatted: PointHistoryFormattedResponse? = null
) {
    fun mapToPointHistoryModel() = PointHistoryModel(
            totalPoint = ValueConverter.orZero(totalPoint),
            limit = ValueConverter.orZero(limit),
            historyPoints = historyPoints?.map { it.mapToHistoryModel() } ?: arrayListOf(),
            formatted = formatted?.mapToPointHistoryFormattedModel() ?: PointHistoryFormattedModel("")
    )
}
