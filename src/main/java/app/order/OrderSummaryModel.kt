/*
 * A name with its value and colour, all nullable strings that default to null.
 */
package app.order

data class OrderSummaryModel(
        val name: String? = null,
        val value: String? = null,
        val color: String? = null
)
