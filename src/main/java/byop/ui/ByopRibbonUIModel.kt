/*
 * Holds the text and background colour of one ribbon label.
 */
package byop.ui

public data class ByopRibbonUIModel(
    val text: String,
    val backgroundColor: String,
)
