/*
 * Immutable value holder of seven required, non-null strings with no defaults.
 */
package payment.model

data class DenominationsModel(
    val id: String,
    val displayName: String,
    val bonusId: String,
    val bonusName: String,
    val bonusKuota: String,
    val productId: String,
    val integrationKey: String
)
