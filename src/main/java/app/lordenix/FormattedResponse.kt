/*
 * Holds an optional point value as text for each product entry.
 */
package app.lordenix

data class FormattedResponse(
    val point: String? = null,
    )
