/*
 * Non-null display strings for a point balance, filled from PointFormattedResponse.
 */
package lordenix.response

data class PointFormattedModel(
    val current: String,
    val stay: String,
    val next: String,
    val needs: String,
    val expiredPoint: String,
    val accumulatePoint: String,
    val progress: String,
)
