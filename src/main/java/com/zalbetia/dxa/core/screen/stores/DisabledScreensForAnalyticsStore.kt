/*
 * Appends each screen name, duplicates included, to one list that get returns uncopied.
 */
package com.zalbetia.dxa.core.screen.stores

internal class DisabledScreensForAnalyticsStore {
    private val disableAnalytics = mutableListOf<String>()

    fun get(): List<String> = disableAnalytics

    fun put(screenName: String) {
        disableAnalytics.add(screenName)
    }
}
