/*
 * Holds the non-null formatted total point text of a point history.
 */
package app.history.model

data class PointHistoryFormattedModel(
        val totalPoint: String
)
