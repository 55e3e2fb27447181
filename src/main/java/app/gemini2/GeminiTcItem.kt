/*
 * Immutable row data; all five string fields are required, and none has a default.
 */
package app.gemini2

data class GeminiTcItem(
    val icon: String,
    val description: String,
    val boldText: String,
    val contentActionText: String,
    val contentActionUrl: String
)
