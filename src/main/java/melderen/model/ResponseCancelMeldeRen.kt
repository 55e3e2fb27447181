/*
 * Holds a cancel response; code, status, message and data are all strings.
 */
package melderen.model

data class ResponseCancelMeldeRen(
    val code: String,
    val `data`: String,
    val message: String,
    val status: String
)
