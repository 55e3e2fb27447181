/*
 * Result of IMEI validation, carrying the id, which defaults to empty.
 */
package app.reactivation

data class ValidateImeiModel(
    val id: String = ""
)
