package menus

/** A quick-menu entry ready to show: its title, icon resource name, place and deeplink. */
data class FormattedQuickMenuItem(
    val name: String,
    val icon: String,
    val isSelected: Boolean,
    val menuPosition: Int,
    val key: String,
    val deeplink: String
)
