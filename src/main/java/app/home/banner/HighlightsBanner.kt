/*
 * Holds a titled list of banners, optionally nesting another HighlightsBanner.
 */
package app.home.banner

data class HighlightsBanner(
    val title: String,
    val banners: List<HighlightBanner>,
    var highlightsBanner: HighlightsBanner? = null
)
