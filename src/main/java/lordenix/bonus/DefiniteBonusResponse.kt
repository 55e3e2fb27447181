/*
 * Parsed bonus group with optional title, background and BonusItemResponse list.
 */
package lordenix.bonus

data class DefiniteBonusResponse(
    val title: String? = null,
    val background: String? = null,
    val bonuses: List<BonusItemResponse>? = null
)
