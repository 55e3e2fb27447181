/*
 * Immutable banner header: title, description, background colour and illustration.
 */
package app.home.banner

data class JustForYouMain (
    val title: String,
    val description: String,
    val backgroundColor: String,
    val backgroundIllustration: String
)
