/*
 * Holds gift text as a nullable string that defaults to an empty string when omitted.
 */
package payment.model

data class TranslatedHeader(
    val gift: String? = ""
)
