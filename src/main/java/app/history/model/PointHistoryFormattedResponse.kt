/*
 * Reads the JSON key total_point as nullable text and maps it to PointHistoryFormattedModel, null
 * becoming empty.
 */
package app.history.model

import com.google.gson.annotations.SerializedName

data class PointHistoryFormattedResponse(
        @SerializedName("total_point")
        val totalPoint: String? = null
) {
    fun mapToPointHistoryFormattedModel() = PointHistoryFormattedModel(
            totalPoint = totalPoint.orEmpty()
    )
}
