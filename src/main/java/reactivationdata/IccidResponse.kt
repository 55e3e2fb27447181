/*
 * Holds the id from the ICCID answer, which is null when the JSON lacks it.
 */
package reactivationdata

data class IccidResponse(
    val id: String? = null
)
