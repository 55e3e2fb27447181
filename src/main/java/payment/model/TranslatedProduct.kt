/*
 * Holds discount unit text as a nullable string that defaults to an empty string.
 */
package payment.model

data class TranslatedProduct(
    val discountUnit: String? = ""
)
