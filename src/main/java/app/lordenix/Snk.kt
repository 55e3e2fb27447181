/*
 * Non-nullable form of SNK display text and address fields.
 */
package app.lordenix

data class Snk(
    val displayText: String,
    val address: String
)
