/*
 * Describes one denomination with amounts, display text and bonuses; ids default to -1, text to
 * empty strings.
 */
package app.zenvavik

data class DenominationModel(
    val id: Int? = -1,
    val code: String? = "",
    val currency: String? = "",
    val amount: String? = "",
    val previousAmount: String? = "",
    val displayName: String? = "",
    val frequency: String? = "",
    val bonus: List<BonusModel>? = listOf(),
    val productId: Int? = -1
)
