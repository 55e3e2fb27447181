/*
 * Wraps a java.util.Locale, built either directly or by parsing a language tag through the shared
 * provider. Items are compared only by their language tag.
 */
package app.locale

import java.util.Locale

class LocaleItem {
    val platformLocale: Locale

    val languageTag: String
        get() = platformLocale.languageTag

    constructor(languageTag: String) : this(LocaleProviderHolder.provider.toLocale(languageTag))

    constructor(locale: Locale) {
        platformLocale = locale
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleItem) return false

        // Two items holding different Locale objects with the same tag, such as en-US, are equal,
        // which matches hashCode.
        return if (this === other) true else languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

    companion object {
        val current: LocaleItem
            get() = LocaleProviderHolder.provider.locales[0]
    }
}
