/*
 * Pairs a liveness URL with a ticket id; both default to empty strings.
 */
package welrenor.model

data class SentNIKModel(
    val urlLiveness: String = "",
    val ticketId: String = ""
)
