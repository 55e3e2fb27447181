/*
 * Holds one ticket id; the empty default lets it be built with no arguments.
 */
package welrenor.model

data class SentIccidModel(
    val ticketId: String = ""
)
