package textformat

import androidx.core.text.HtmlCompat

/** Shows a message that may carry simple HTML markup, keeping its line breaks. */
object TextFormatter {
    fun format(message: String?): CharSequence =
        HtmlCompat.fromHtml(message.orEmpty().replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
