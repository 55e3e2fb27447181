/*
 * Non-null point text produced by mapping a NextLevelFormattedResponse.
 */
package lordenix.response

data class NextLevelFormattedModel(
    val point: String
)
