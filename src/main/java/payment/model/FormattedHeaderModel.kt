/*
 * Holds one admin fee string that must be supplied and non-null.
 */
package payment.model

data class FormattedHeaderModel(
    val adminFee: String
)
