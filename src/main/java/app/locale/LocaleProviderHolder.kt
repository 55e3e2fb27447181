/*
 * Keeps a single factory-created provider that every locale lookup shares.
 */
package app.locale

object LocaleProviderHolder {
    val provider: LocaleProvider = LocaleProviderFactory.create()
}
