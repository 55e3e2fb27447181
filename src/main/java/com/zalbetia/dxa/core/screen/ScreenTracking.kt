package com.zalbetia.dxa.core.screen

import androidx.lifecycle.Lifecycle
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.bridge.EventBusSubscriptionManager
import com.zalbetia.dxa.core.ext.cancel
import com.zalbetia.dxa.core.features.FeatureScreen
import com.zalbetia.dxa.core.performance.MonitorAppPerformance
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import kotlinx.coroutines.Job

/**
 * Keeps the in-memory screen, the screen feature and one performance-monitoring job per screen id
 * in step across start and end.
 */
internal class ScreenTracking(
    private val screenMemoryDataSource: ScreenMemoryDataSource,
    private val monitorAppPerformance: MonitorAppPerformance,
    private val featureScreen: FeatureScreen,
    private val eventBusSubscriptionManager: EventBusSubscriptionManager
) {

    private val monitorPerformanceJobs: MutableMap<ScreenId, Job> = mutableMapOf()

    /**
     * Stores the paused screen with onStartedTime set to the end time, then stops monitoring. The
     * span reported runs from the original startTime to endTimeStamp.
     */
    fun end(screen: Screen, endTimeStamp: Long) {
        DXALogger.default.log("♻️ ScreenTracking -> end method called with screenInfo $screen endTimeStamp $endTimeStamp")
        screenMemoryDataSource.put(
            id = screen.id,
            screen = screen.copy(
                lifecycleEvent = Lifecycle.Event.ON_PAUSE,
                onStartedTime = endTimeStamp
            )
        )
        synchronized(monitorPerformanceJobs) { monitorPerformanceJobs.cancel(screen.id) }
        featureScreen.endScreen(
            screenId = screen.id,
            screenName = screen.name,
            startTime = screen.startTime,
            endTimeStamp = endTimeStamp
        )
    }


    /**
     * Starts tracking [screen]; performance monitoring begins once the screen start has completed.
     */
    fun start(screen: Screen) {
        DXALogger.default.log("♻️ ScreenTracking -> start method called with screenInfo $screen")
        // A start time of 0 means none was saved yet
        val screenStart = screen.copy(
            startTime = if (screen.startTime != 0L) screen.startTime else System.currentTimeMillis()
        )
        // The screen is put into memory before it is started, so that events arriving meanwhile keep the right
        // screen association.
        screenMemoryDataSource.put(id = screen.id, screen = screenStart)
        // invokeOnCompletion also fires when the start job fails or is cancelled, so monitoring
        // starts in those cases too. It runs on the job's thread, and a screen that end has
        // already paused gets no monitoring job.
        featureScreen.startScreen(screenStart).invokeOnCompletion {
            synchronized(monitorPerformanceJobs) {
                if (screenMemoryDataSource.get(screen.id)?.lifecycleEvent != Lifecycle.Event.ON_PAUSE) {
                    monitorPerformanceJobs[screen.id] = monitorAppPerformance.start(screenId = screen.id)
                }
            }
        }
        // Runs after the put above, so pending events find this screen in memory.
        eventBusSubscriptionManager.processPendingEvents()
        DXALogger.default.log("New screen tracking: ${screen.name}", logLevel = LogLevel.CUSTOMER)
    }

    /**
     * Cancels every monitoring job but leaves its entry in the map.
     */
    fun stopMonitorJobs() {
        synchronized(monitorPerformanceJobs) {
            monitorPerformanceJobs.forEach { (_, job) ->
                job.cancel()
            }
        }
    }
}
