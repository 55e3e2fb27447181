/*
 * Holds one nullable title that stays null when the key is absent.
 */
package app.bonus

data class FWPurchaseTicketResponse(
    val title: String? = null,
)
