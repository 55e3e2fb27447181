/*
 * Supplies locales from Android's default LocaleList and converts each entry into a LocaleItem.
 * The result is cached until the platform hands out a different list object. The lock keeps the
 * cached list and its source list consistent across threads. Tags are parsed with
 * Locale.forLanguageTag, and an error is logged when the result is undetermined.
 */
package app.locale

import android.os.LocaleList
import android.util.Log

import java.util.Locale

class PlatformLocales : LocaleProvider {
    private val lock = Any()
    private var platformLocaleList: LocaleList? = null
    private var cachedLocaleList: ReadOnlyLocaleList? = null

    override val locales: ReadOnlyLocaleList
        get() {
            // The default list is read outside the lock. The identity check below then decides
            // whether the cache still matches this list.
            val currentPlatformLocales = LocaleList.getDefault()
            synchronized(lock) {
                val cached = cachedLocaleList
                // Rebuild when the platform hands out a different LocaleList instance
                if (cached == null || currentPlatformLocales !== platformLocaleList) {
                    val mapped = ArrayList<LocaleItem>(currentPlatformLocales.size())
                    for (index in 0 until currentPlatformLocales.size()) {
                        mapped.add(LocaleItem(currentPlatformLocales[index]))
                    }
                    val updated = ReadOnlyLocaleList(mapped)
                    platformLocaleList = currentPlatformLocales
                    cachedLocaleList = updated
                    return updated
                }
                return cached
            }
        }

    override fun toLocale(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        // forLanguageTag yields the tag "und" for input it cannot parse, such as en_US. That
        // locale is still returned after the error is logged.
        if (locale.toLanguageTag() == "und") {
            Log.e(LocaleLogTag.tag, "The language tag $languageTag is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.")
        }
        return locale
    }
}
