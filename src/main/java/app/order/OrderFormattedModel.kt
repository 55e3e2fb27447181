/*
 * Price, total, discounted price and discount nominal, each held as a nullable string that
 * defaults to null.
 */
package app.order

data class OrderFormattedModel(
        val price: String? = null,
        val total: String? = null,
        val discountedPrice: String? = null,
        val discountNominal: String? = null
)
