/*
 * Holds the icon and display name for one product or bonus line.
 */
package byop.ui

public data class ProductInformation(
    var icon: String,
    var name: String,
)
