/*
 * Image URL, title, description and button text, all nullable and defaulting to null, so any
 * subset may be supplied.
 */
package app.order

data class OrderDialog(
        val imageUrl: String? = null,
        val title: String? = null,
        val description: String? = null,
        val textButton: String? = null
)
