/*
 * Holds expiry and countdown as nullable strings, both empty when omitted.
 */
package app.dynamic

data class OtpResponseFormatted(
    val expired: String ? = "",
    val countdown: String ? = ""
)
