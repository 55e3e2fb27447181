/*
 * Immutable step row data; the bold text and action fields default to empty strings.
 */
package app.gemini2

data class GeminiStepItem(
    val icon: String,
    val description: String,
    val boldText: String = "",
    val actionText: String = "",
    val actionUrl: String = ""
)
