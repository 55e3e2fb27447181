/*
 * Holds the icon, texts, button labels and two flags for one package confirmation prompt; every
 * field is required and non-null.
 */
package payment.model

data class PackageConfirmationModel(
    val icon: String,
    val title: String,
    val description: String,
    val isNeedCheckBox: Boolean,
    val textCheckbox: String,
    val isNextStep: Boolean,
    val positiveButton: String,
    val negativeButton: String
)
