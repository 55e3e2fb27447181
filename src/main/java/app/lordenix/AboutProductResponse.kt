/*
 * Nullable title and text of the about-product section, as received.
 */
package app.lordenix

data class AboutProductResponse(
    val title: String? = null,
    val text: String? = null
)
