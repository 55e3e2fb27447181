/*
 * Type, title, source and message, each a nullable string that stays null unless supplied.
 */
package app.order

data class OrderReceiptCard(
        val type: String? = null,
        val title: String? = null,
        val source: String? = null,
        val message: String? = null
)
