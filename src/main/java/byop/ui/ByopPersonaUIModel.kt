/*
 * Holds the mutable display fields for one persona, with an optional ribbon.
 */
package byop.ui

public data class ByopPersonaUIModel(
    var icon: String,
    var key: String,
    var title: String,
    var subtitle: String,
    var ribbon: ByopRibbonUIModel? = null,
    var backgroundColor: String,
)
