/*
 * Holds an order's preformatted total string, null when the payload omits it.
 */
package app.byop2

data class OrderFormatted(
    val total: String? = null,
) {
    override fun toString(): String {
        return "OrderFormatted(total=$total)"
    }
}
