/*
 * Non-null title and text of the about-product section, ready for display.
 */
package app.lordenix

data class AboutProductUiModel(
    val title: String,
    val text: String
)
