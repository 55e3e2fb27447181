/*
 * Holds a pay-later consent prompt's title, description, terms text and integer icon.
 */
package payment.model

data class PaylaterConsentModel(
    val title: String,
    val description: String,
    val tnc: String,
    val icon: Int
) {
}
