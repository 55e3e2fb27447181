/*
 * Drives the lifecycle of a tracked screen that belongs to an Activity. start builds a Screen
 * record and, when consent allows, passes it to touch capture, tracking, recording and analytics.
 * end looks the screen up by name and closes those same parts. The name comes from the caller or,
 * when blank, from the Activity class via toScreenName. start sets the last-activity store and the
 * view-tree listeners and end clears them, so calls are expected in start/end pairs for the same
 * activity and name.
 */
package com.zalbetia.dxa.core.screen

import android.app.Activity
import android.view.View
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.extensions.getValidScreenName
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.customerconsent.ValidateCustomerConsents
import com.zalbetia.dxa.core.device.DeviceOrientation
import com.zalbetia.dxa.core.observers.ViewTreeListeners
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.screen.stores.LastActivityStore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource

internal class ActivityScreenTracking(
    private val configService: ConfigService,
    private val viewTreeListeners: ViewTreeListeners,
    private val deviceOrientation: DeviceOrientation,
    private val lastActivityStore: LastActivityStore,
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val screenTracking: ScreenTracking,
    private val screenRecording: ScreenRecording,
    private val screenTouches: ScreenTouches,
    private val validateCustomerSampling: ValidateCustomerConsents,
    private val validateScreenConsents: ValidateScreenConsents,
    private val sessionDataSource: SessionMemoryDataSource,
    private val samplingDataSource: SamplingMemoryDataSource,
    private val screenAnalytics: ScreenAnalytics
) {

    fun disableTouches(activity: Activity, screen: Screen) {
        screenTouches.disable(activity.window, screen)
    }

    fun enableTouches(activity: Activity, screen: Screen) {
        screenTouches.enable(activity.window, screen)
    }

    fun end(
        activity: Activity,
        name: String = "",
        view: View = activity.window.decorView.rootView,
        endTime: Long
    ) {
        val screenName = activity.toScreenName(name)
        // The lookup uses the resolved name. If no screen is stored under it, or the stored name
        // is empty, nothing happens, including no listener teardown.
        val screen = screenInfoDataSource.get(screenName)
        screen?.let {
            if (it.name.isNotEmpty()) {
                lastActivityStore.clear()
                viewTreeListeners.disable(view)
                val isReactNative = sessionDataSource.get().platform.type == PlatformType.FLUTTER
                // && binds before ||, so this reads as (experience data allowed and analytics
                // accepted for this screen) or platform type is FLUTTER. When it is false, the
                // store and listeners above are still cleared, but no part is ended.
                val hasConsent = validateCustomerSampling.canCollectExperienceData() &&
                        validateScreenConsents.acceptAnalyticsForScreen(screen.name) ||
                        isReactNative

                if (hasConsent) {
                    DXALogger.default.log("♻️ ActivityScreenTracking::end for ${screen.type.name} with id ${screen.id} " +
                            "and name ${screen.name} endTimeStamp $endTime")
                    screenTouches.end(screen)
                    // Composable screens skip window-level touch disabling, matching start, where
                    // they also skip enabling.
                    if (it.type != ScreenType.COMPOSABLE) {
                        screenTouches.disable(activity.window, screen)
                    }

                    screenAnalytics.end(screen)
                    screenRecording.end(screen.id)
                    screenTracking.end(screen, endTime)
                }
            }
        }
    }

    fun start(
        activity: Activity,
        view: View = activity.window.decorView.rootView,
        name: String = "",
        type: ScreenType = ScreenType.ACTIVITY,
        startedTime: Long,
        screenId: Long? = null
    ) {
        val screenName = activity.toScreenName(name)
        // Names in the config's disable list return before any state is touched, so neither the
        // last-activity store nor the view-tree listeners are set.
        val disabledScreenTracking = configService.getCurrentConfig().dstDisableScreenTracking
        if (disabledScreenTracking.contains(screenName)) {
            DXALogger.default.log("♻️ ActivityScreenTracking:: skipping screen with name:$screenName")
            return
        }
        // With no caller-supplied id, the per-screen analytics check only happens in the combined
        // check below. With an id, the screen must also pass it here first.
        val hasConsent = screenId == null || validateScreenConsents.acceptAnalyticsForScreen(screenName)
        if (hasConsent) {
            DXALogger.default.log("♻️ ActivityScreenTracking:: screen is enabled for analytics with id:$screenId")
            lastActivityStore.put(activity)
            viewTreeListeners.enable(view)
            // Without a caller id, the id comes from System.nanoTime(). The orientation and
            // post-sampling flag are read once, at start.
            val screen = Screen(
                id = screenId ?: System.nanoTime(),
                name = screenName,
                type = type,
                orientation = deviceOrientation.onOrientationChangedFlow.value.value,
                postSamplingFlag = samplingDataSource.postSamplingFlag(),
                startTime = startedTime
            )

            val isReactNative = sessionDataSource.get().platform.type == PlatformType.FLUTTER
            // This is the same rule as in end. If it fails, the last activity and the listeners
            // set above remain in place but nothing starts.
            val hasConsent = validateCustomerSampling.canCollectExperienceData() &&
                    validateScreenConsents.acceptAnalyticsForScreen(screen.name) ||
                    isReactNative

            if (hasConsent) {
                DXALogger.default.log("♻️ ActivityScreenTracking::start for ${type.name} with id ${screen.id} and name ${screen.name}")
                if (screen.type != ScreenType.COMPOSABLE) {
                    screenTouches.enable(activity.window, screen)
                }
                screenTouches.start(screen)
                screenTracking.start(screen)
                screenRecording.start(activity, screen)
                screenAnalytics.start(screen)
            }
        } else {
            DXALogger.default.log("♻️ ActivityScreenTracking:: screen is disabled for analytics with id:$screenId skipping...")
        }
    }

    fun startListeningViewChanges(view: View) {
        viewTreeListeners.enable(view)
    }

    fun stopListeningViewChanges(view: View) {
        viewTreeListeners.disable(view)
    }
}

/**
 * A non-empty name is passed through getValidScreenName. An empty one falls back to the Activity's
 * simple class name, so name "" on a class MainActivity gives "MainActivity".
 */
fun Activity.toScreenName(name: String): String =
    name.takeIf {
        it.isNotEmpty()
    }?.getValidScreenName() ?: this::class.java.simpleName
