/*
 * Request body pairing an msisdn with an integer disclaimer status.
 */
package app.model2

data class CheckDisclaimerPayload(
    val msisdn: String,
    val status: Int
)
