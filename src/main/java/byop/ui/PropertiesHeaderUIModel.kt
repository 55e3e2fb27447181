/*
 * Holds mutable header styling: background and text colours, an image and wording.
 */
package byop.ui

data class PropertiesHeaderUIModel(
    var backgroundColor: String,
    var image: String,
    var textColor: String,
    var wording: String
)
