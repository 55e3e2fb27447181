/*
 * Key/value pair whose fields are nullable and default to empty strings.
 */
package payment.model

data class Redirection(
    val key: String? = "",
    val value: String? = ""
)
