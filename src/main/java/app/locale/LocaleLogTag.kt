/*
 * Holds the log tag used when reporting language tags that are not well formed.
 */
package app.locale

object LocaleLogTag {
    val tag: String = "Locale"
}
