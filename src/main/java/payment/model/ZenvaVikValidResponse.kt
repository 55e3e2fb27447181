/*
 * Holds a username and validation token, both nullable and null unless given.
 */
package payment.model

data class ZenvaVikValidResponse(
    val username: String? = null,
    val validationToken: String? = null
)
