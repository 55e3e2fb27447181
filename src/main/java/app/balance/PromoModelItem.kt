/*
 * Holds a promo's title, subtitle and banners as immutable values, all defaulting to empty.
 */
package app.balance

data class PromoModelItem(
	val subtitle: String = "",
	val title: String = "",
	val banners: List<BannersItemModel> = listOf()
)
