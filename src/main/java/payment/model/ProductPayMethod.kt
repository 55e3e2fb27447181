/*
 * Payment-method product record whose fields are all nullable with defaults, so a caller can build
 * it while omitting any field.
 */
package payment.model

data class ProductPayMethod(
    val id: String? = "",
    val name: String? = "",
    val type: String? = "",
    val price: Int? = 0,
    val discountedPrice: Int? = 0,
    val discountNominal: Int? = 0,
    val discountUnit: String? = "",
    val formatted: FormattedProduct? = null,
    val translated: TranslatedProduct? = null
)
