/*
 * Non-null percent, expiry and update-time strings, built from PointLordenixFormattedResponse.
 */
package lordenix.response

data class PointLordenixFormattedModel(
    val percent: String,
    val expired: String,
    val updatedAt: String
)
