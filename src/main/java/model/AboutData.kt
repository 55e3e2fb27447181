package model

/** The About screen's content: header, texts and the social media icons with their links. */
data class AboutData(
    val headerImage: String?,
    val title: String?,
    val description: String?,
    val footerText: String?,
    val socialMedia: List<AboutSocialMedia>?
)

data class AboutSocialMedia(val iconUrl: String?, val url: String)
