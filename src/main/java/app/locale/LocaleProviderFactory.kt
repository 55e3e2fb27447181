/*
 * Creates the LocaleProvider, and always returns a PlatformLocales instance.
 */
package app.locale

object LocaleProviderFactory {
    fun create(): LocaleProvider {
        return PlatformLocales()
    }
}
