/*
 * A number's registration status and its isValidAxisNumber flag.
 */
package app.number

data class PrefixNumberModel(
    val registeredStatus: String,
    val isValidAxisNumber: Boolean
)
