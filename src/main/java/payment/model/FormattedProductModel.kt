/*
 * Holds price, discounted price and discount nominal as required non-null strings.
 */
package payment.model

data class FormattedProductModel(
    val price: String,
    val discountedPrice: String,
    val discountNominal: String
)
