/*
 * Holds discount unit text as a required non-null string with no default.
 */
package payment.model

data class TranslatedProductModel(
    val discountUnit: String
)
