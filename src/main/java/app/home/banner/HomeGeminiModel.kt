/*
 * Holds nine non-null strings: icon, titles, subtitles, banner and action URLs, and status.
 */
package app.home.banner

data class HomeGeminiModel(
    val icon: String,
    val title: String,
    val subtitle: String,
    val subtitleIcon: String,
    val contextualTitle: String,
    val contextualSubtitle: String,
    val bannerUrl: String,
    val actionUrl: String,
    val status: String
)
