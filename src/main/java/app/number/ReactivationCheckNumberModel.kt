/*
 * Non-null reactivation-check result that the mapper fills from the response; each field defaults
 * to empty.
 */
package app.number

data class ReactivationCheckNumberModel(
        val numberStatus: String = "",
        val title: String = "",
        val description: String = ""
)
