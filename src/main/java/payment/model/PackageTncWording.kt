/*
 * One terms entry with nullable id and wording, both defaulting to empty strings.
 */
package payment.model

data class PackageTncWording(
    val id: String? = "",
    val wording: String? = ""
)
