/*
 * Holds the id from the IMEI answer, which is null when the JSON lacks it.
 */
package reactivationdata

data class ImeiResponse(
    val id: String? = null
)
