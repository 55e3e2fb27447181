/*
 * Nullable icon, title and description, each defaulting to an empty string when omitted.
 */
package payment.model

data class PackageNotes(
    val icon: String? = "",
    val title: String? = "",
    val description: String? = ""
)
