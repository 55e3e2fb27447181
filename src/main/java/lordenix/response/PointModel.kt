/*
 * Numeric point counts, paired with their display strings in PointFormattedModel.
 */
package lordenix.response

data class PointModel(
    val current: Int,
    val stay: Int,
    val next: Int,
    val needs: Int,
    val expiredPoint: Int,
    val formatted: PointFormattedModel,
)
