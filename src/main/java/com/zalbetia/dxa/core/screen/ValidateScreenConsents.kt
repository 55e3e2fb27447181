/*
 * Decides whether analytics or recording may run for a screen name. Each check reads the matching
 * disabled-screen store and accepts the name only if it is absent, so an empty store accepts every
 * screen.
 */
package com.zalbetia.dxa.core.screen

import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.screen.stores.DisabledScreenForRecordingStore
import com.zalbetia.dxa.core.screen.stores.DisabledScreensForAnalyticsStore

internal class ValidateScreenConsents(
    private val disableAnalyticsDataSource: DisabledScreensForAnalyticsStore,
    private val disableRecordingDataSource: DisabledScreenForRecordingStore
) {

    fun acceptAnalyticsForScreen(screenName: String): Boolean {
        // Matching is exact on the whole name string, and the store is read on every call rather
        // than cached here.
        val dictum =
            !disableAnalyticsDataSource.get().contains(screenName)
        DXALogger.default.log("ValidateScreenConsents::acceptAnalyticsForScreen for name :$screenName and dictum: $dictum   ${System.currentTimeMillis()}")
        return dictum
    }

    fun acceptRecordingForScreen(screenName: String): Boolean {
        val dictum =
            !disableRecordingDataSource.get().contains(screenName)
        DXALogger.default.log("ValidateScreenConsents::acceptRecordingForScreen for name :$screenName and dictum: $dictum   ${System.currentTimeMillis()}")
        return dictum
    }
}
