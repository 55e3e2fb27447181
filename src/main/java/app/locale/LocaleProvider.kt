/*
 * Defines where the current locale list comes from and how tags are parsed.
 */
package app.locale

import java.util.Locale

interface LocaleProvider {
    val locales: ReadOnlyLocaleList
    fun toLocale(languageTag: String): Locale
}
