/*
 * Holds a level bonus section's title, subtitle and bonus items, each nullable and defaulting to
 * null.
 */
package lordenix.bonus

data class LevelBonusResponse(
    val title: String? = null,
    val subtitle: String? = null,
    val bonuses: List<BonusItemResponse>? = null
)
