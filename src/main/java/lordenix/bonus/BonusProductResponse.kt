/*
 * Holds optional display fields for a product linked to a bonus entry.
 */
package lordenix.bonus

data class BonusProductResponse(
    val icon: String? = null,
    val name: String? = null,
    val title: String? = null,
    val validity: String? = null
)
