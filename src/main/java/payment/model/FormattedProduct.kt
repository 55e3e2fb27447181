package payment.model

/**
 * Represents the formatted product data.
 *
 * @property price The formatted price string. Defaults to an empty string.
 * @property discountedPrice The discounted price string, if it's available. Defaults to an empty string.
 * @property discountNominal The nominal value of the discount, if it's available. Defaults to an empty string.
 */
data class FormattedProduct(
    val price: String? = "",
    val discountedPrice: String? = "",
    val discountNominal: String? = "",
)
