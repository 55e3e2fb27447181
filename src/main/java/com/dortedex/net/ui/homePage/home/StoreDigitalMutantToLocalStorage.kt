/*
 * Caches the mutant in preferences, with null stored as empty, then forwards the raw, possibly
 * null value to storeMsisdnToDynatrace.
 */
package com.dortedex.net.ui.homePage.home

internal suspend fun storeDigitalMutantToLocalStorage(fragment: MainFragment, mutant: String?) {
    fragment.prefs.setCacheDigitalMutant(mutant.orEmpty())
    fragment.storeMsisdnToDynatrace(mutant)
}
