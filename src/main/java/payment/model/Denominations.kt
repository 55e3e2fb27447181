/*
 * Describes one denomination entry; every field is nullable and defaults to null, so partly filled
 * instances can be built.
 */
package payment.model

data class Denominations(
    val id: String? = null,
    val displayName: String? = null,
    val bonusId: String? = null,
    val bonusName: String? = null,
    val bonusKuota: String? = null,
    val productId: String? = null,
    val integrationKey: String? = null
)
