/*
 * Holds the url from the NIK answer, which is null when the JSON lacks it.
 */
package reactivationdata

data class VerifyNikResponse(
    val url: String? = null
)
