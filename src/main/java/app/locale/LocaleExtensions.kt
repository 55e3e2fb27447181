/*
 * Exposes a Locale's BCP 47 tag as a property through toLanguageTag.
 */
package app.locale

import java.util.Locale

val Locale.languageTag: String 
  get() = toLanguageTag()
