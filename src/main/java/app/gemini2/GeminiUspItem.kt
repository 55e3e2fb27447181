/*
 * Immutable holder of an icon, a title and a description, all required strings.
 */
package app.gemini2

data class GeminiUspItem(
    val icon: String,
    val title: String,
    val description: String
)
