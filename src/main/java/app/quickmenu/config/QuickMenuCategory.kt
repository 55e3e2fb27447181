/*
 * A category ready for display: non-null name, key and items.
 */
package app.quickmenu.config

data class QuickMenuCategory(
    val categoryName: String,
    val categoryKey: String,
    val items: List<QuickMenuItem>
)
