/*
 * Tracks forms for a screen once when it starts and again on every scroll event from session
 * replay. The scroll collection runs as one job per screen id, kept in a map so that end, called
 * with the same screen, can cancel it.
 */
package com.zalbetia.dxa.core.screen

import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.ext.cancel
import com.zalbetia.dxa.core.features.FeatureFormAnalytics
import com.zalbetia.dxa.core.features.FeatureSessionReplay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ScreenAnalytics(
    private val coreSdk: DXASdkCore,
    private val featureSessionReplay: FeatureSessionReplay,
    private val featureFormAnalytics: FeatureFormAnalytics
) {
    /**
     * Keyed by Screen.id: start stores the scroll job here and end cancels it by the same id.
     */
    private val onScrollChangedJobs = mutableMapOf<Long, Job>()

    fun end(screen: Screen) {
        DXALogger.default.log("♻️ ScreenAnalytics -> end method called with screenInfo $screen")
        onScrollChangedJobs.cancel(screen.id)
    }

    fun start(screen: Screen) {
        DXALogger.default.log("♻️ ScreenAnalytics -> start method called with screenInfo $screen")

        // Forms are tracked right away, so a screen that is never scrolled still gets tracked.
        featureFormAnalytics.trackForm(screen.name)

        val screenScrollJob = featureSessionReplay.onScrollChangedSharedFlow
            .onEach {
                DXALogger.default.log("♻️ onScrollChanged for screen with id ${screen.id} and name ${screen.name}")
                featureFormAnalytics.trackForm(screen.name)
            }
            .catch {
                DXALogger.default.log("♻️ onScrollChanged for screen with id ${screen.id} and name ${screen.name}exception $it")
            }
            .launchIn(CoroutineScope(coreSdk.dispatchers.background))

        onScrollChangedJobs[screen.id] = screenScrollJob
    }
}
