/*
 * Forwards touch handling for a screen to FeatureTouch only while that screen's name is not
 * disabled for analytics. enable and disable pass the window through under that check. start
 * subscribes to the gesture listener's shared touch flow and forwards each event with the screen
 * id, and end cancels that subscription through the job map.
 */
package com.zalbetia.dxa.core.screen

import android.view.Window
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.ext.cancel
import com.zalbetia.dxa.core.features.FeatureTouch
import com.zalbetia.dxa.core.observers.DXASimpleGestureListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ScreenTouches(
    private val coreSdk: DXASdkCore,
    private val featureTouch: FeatureTouch,
    private val gestureListener: DXASimpleGestureListener,
    private val validateScreenConsents: ValidateScreenConsents
) {

    /**
     * Holds one collection job per screen id. start writes it, end cancels it, and nothing else
     * uses the map.
     */
    private val onTouchReceivedJobs: MutableMap<ScreenId, Job> = mutableMapOf()

    fun disable(window: Window, screen: Screen) {
        DXALogger.default.log("♻️ ScreenTouches -> disable method called with screenInfo $screen")
        if (validateScreenConsents.acceptAnalyticsForScreen(screen.name)) {
            featureTouch.disable(
                screenId = screen.id,
                screenName = screen.name,
                window = window
            )
        }
    }

    fun enable(window: Window, screen: Screen) {
        DXALogger.default.log("♻️ ScreenTouches -> enable method called with screenInfo $screen")
        if (validateScreenConsents.acceptAnalyticsForScreen(screen.name)) {
            featureTouch.enable(
                screenId = screen.id,
                screenName = screen.name,
                window = window
            )
        }
    }

    fun end(screen: Screen) {
        DXALogger.default.log("♻️ ScreenTouches -> end method called with screenInfo $screen")
        onTouchReceivedJobs.cancel(screen.id)
    }

    fun start(
        screen: Screen
    ) {
        DXALogger.default.log("♻️ ScreenTouches -> start method called with screenInfo $screen")
        gestureListener.resetTouches()
        // catch sits after onEach, so an exception from featureTouch.onTouchEvent is logged and
        // ends this collection. Each start builds a fresh scope on the background dispatcher, so
        // the stored Job is the only handle to stop it.
        onTouchReceivedJobs[screen.id] = gestureListener.onTouchEventSharedFlow.onEach {
            DXALogger.default.log("♻️ onTouchEvent $it for screen ${screen.name} with screenId ${screen.id}")
            // Consent is checked again for every event, not once at start.
            if (validateScreenConsents.acceptAnalyticsForScreen(screen.name)) {
                featureTouch.onTouchEvent(screenId = screen.id, touchEvent = it)
            }
        }.catch { e ->
            DXALogger.default.log("♻️ onTouchEvent for screen ${screen.name} with screenId ${screen.id} exception $e")
        }.launchIn(CoroutineScope(coreSdk.dispatchers.background))
    }
}
