/*
 * Plain value holder for two visibility flags, a text and a colour string.
 */
package app.home.banner

data class HomeFloatingModel(
    val isAndroidShow: Boolean,
    val isShow: Boolean,
    val text: String,
    val backgroundColor: String
)
