/*
 * Mirrors ProductPayMethod's fields without nullability or defaults, so every value must be
 * supplied at construction.
 */
package payment.model

data class ProductPayMethodModel(
    val id: String,
    val name: String,
    val type: String,
    val price: Int,
    val discountedPrice: Int,
    val discountNominal: Int,
    val discountUnit: String,
    val formatted: FormattedProductModel,
    val translated: TranslatedProductModel
)
