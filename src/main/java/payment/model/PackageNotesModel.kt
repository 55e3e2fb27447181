/*
 * Non-null icon, title and description, with every value required at construction.
 */
package payment.model

data class PackageNotesModel(
    val icon: String,
    val title: String,
    val description: String
)
