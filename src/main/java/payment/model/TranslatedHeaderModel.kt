/*
 * Holds gift text as a required non-null string with no default value.
 */
package payment.model

data class TranslatedHeaderModel(
    val gift: String
)
