/*
 * Non-null point summary combining PointModel, NextLevelModel and formatted text with status
 * flags, percent and expiry.
 */
package lordenix.response

data class PointLordenixModel(
    val isActive: Boolean,
    val isHistoryEnabled: Boolean,
    val updatedAt: String,
    val point: PointModel,
    val nextLevel: NextLevelModel,
    val description: String,
    val percent: Double,
    val expired: String,
    val formatted: PointLordenixFormattedModel
)
