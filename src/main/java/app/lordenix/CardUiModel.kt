/*
 * Display form of a card, with non-null fields and a product list.
 */
package app.lordenix

data class CardUiModel(
    val section: String,
    val title: String,
    val subtitle: String,
    val isMultipleProduct: Boolean,
    val listProducts: List<LordenixProduct>
)
