/*
 * Holds a premium link, wording and icon, each defaulting to empty.
 */
package app.zenvavik

data class DanaPremiumModel(
    val url: String? = "",
    val wording: String? = "",
    val icon: String? = ""
)
