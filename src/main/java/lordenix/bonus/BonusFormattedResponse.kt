/*
 * Holds an optional preformatted point string, null when absent.
 */
package lordenix.bonus

data class BonusFormattedResponse(
    val point: String? = null
)
