/*
 * Pairs a display text with its colour, both kept as plain strings.
 */
package payment.model

data class ActionTextModel(
    val text: String,
    val textColor: String
)
