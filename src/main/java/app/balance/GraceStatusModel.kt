/*
 * Pairs a nullable status with nullable information text, both defaulting to empty.
 */
package app.balance

data class GraceStatusModel(
    val status: String? = "",
    val information: String? = ""
)
