/*
 * Immutable home-care menu entry: key, position, icon, title, subtitle.
 */
package app.home.banner

data class ItemMenuHomeCare(
    val keyMenu: String,
    val position: Int,
    val icon: String,
    val title: String,
    val subtitle: String
)
