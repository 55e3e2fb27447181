/*
 * Runs a suspend step on the given impl that starts feature error tracking first, then initializes
 * its global listeners.
 */
package com.zalbetia.dxa.buildercommon

@Suppress("ClassName")
private class `ZalbetiaDXAAllPlatformsImpl$startSdk$3`(
    private val impl: ZalbetiaDXAAllPlatformsImpl
) {

    suspend operator fun invoke() {
        impl.featureErrorAnalytics.startTracking()
        impl.initializeGlobalListeners()
    }
}
