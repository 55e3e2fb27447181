/*
 * Holds a nullable admin fee string whose default is empty rather than null.
 */
package payment.model

data class FormattedHeader(
    val adminFee: String? = ""
)
