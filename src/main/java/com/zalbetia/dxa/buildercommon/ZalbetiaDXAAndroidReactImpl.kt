/*
 * Adapts the shared all-platforms SDK implementation to the ZalbetiaDXAAndroidReact interface by
 * adding auto-masking toggles, per-view mask and unmask, and manual screen tracking. The masking
 * methods are launched on the inherited sdkSession scope, so they return before the change is
 * applied. The screen methods run synchronously on the caller's thread. Manual screen tracking
 * acts only while the current session has manualTrackingEnabled. A screen is started against the
 * activity from activityProvider and ended against the one returned by lastActivityStore.
 */
package com.zalbetia.dxa.buildercommon

import android.app.Activity
import android.view.View

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.extensions.acceptAnalyticsAndRecording
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.common.internal.logic.providers.SDKVersionProvider
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.common.log.FileLogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.batch.BatchOrchestrator
import com.zalbetia.dxa.core.bridge.EventBusSubscriptionManager
import com.zalbetia.dxa.core.bridge.emitter.LeadIdEventEmitter
import com.zalbetia.dxa.core.bridge.emitter.SidUpdatedEventEmitter
import com.zalbetia.dxa.core.device.DeviceOrientation
import com.zalbetia.dxa.core.features.FeatureAppError
import com.zalbetia.dxa.core.features.FeatureCustomDimension
import com.zalbetia.dxa.core.features.FeatureErrorAnalytics
import com.zalbetia.dxa.core.features.FeatureGoal
import com.zalbetia.dxa.core.features.FeatureHttpError
import com.zalbetia.dxa.core.features.FeatureSessionReplay
import com.zalbetia.dxa.core.observers.DXALifecycleObserver
import com.zalbetia.dxa.core.observers.InitializeGlobalListeners
import com.zalbetia.dxa.core.observers.LocalLeadId
import com.zalbetia.dxa.core.observers.UploadPreviousSessions
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.sampling.SamplingResultStore
import com.zalbetia.dxa.core.sampling.ValidateSampling
import com.zalbetia.dxa.core.screen.ActivityScreenTracking
import com.zalbetia.dxa.core.screen.DisableScreenConsent
import com.zalbetia.dxa.core.screen.ScreenTracking
import com.zalbetia.dxa.core.screen.ValidateScreenConsents
import com.zalbetia.dxa.core.screen.stores.AutoMaskingStore
import com.zalbetia.dxa.core.screen.stores.LastActivityStore
import com.zalbetia.dxa.core.session.CreateSession
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import com.zalbetia.dxa.data.repository.SessionRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Nearly every constructor argument is handed unchanged to ZalbetiaDXAAllPlatformsImpl, and this
 * class reads those values through the inherited members. Only lastActivityStore and
 * activityScreenTracking are kept as its own fields. The constructor is internal, so only code in
 * the same module can build an instance.
 */
open class ZalbetiaDXAAndroidReactImpl internal constructor(
    sdkSession: CoroutineScope,
    coreSdk: DXASdkCore,
    sessionDataSource: SessionMemoryDataSource,
    featureCustomDimension: FeatureCustomDimension,
    featureErrorAnalytics: FeatureErrorAnalytics,
    featureGoal: FeatureGoal,
    featureHttpError: FeatureHttpError,
    featureAppError: FeatureAppError,
    initializeGlobalListeners: InitializeGlobalListeners,
    samplingDataSource: SamplingMemoryDataSource,
    samplingResultStore: SamplingResultStore,
    validateSampling: ValidateSampling,
    createSession: CreateSession,
    disableScreenConsent: DisableScreenConsent,
    screenInfoDataSource: ScreenMemoryDataSource,
    validateScreenConsents: ValidateScreenConsents,
    localLeadId: LocalLeadId,
    configService: ConfigService,
    appVersionProvider: SDKVersionProvider,
    activityProvider: ActivityProvider,
    featureSessionReplay: FeatureSessionReplay,
    deviceOrientation: DeviceOrientation,
    dxaLifecycleObserver: DXALifecycleObserver,
    screenTracking: ScreenTracking,
    fileLogger: FileLogger,
    batchOrchestrator: BatchOrchestrator,
    uploadPreviousSessions: UploadPreviousSessions,
    private val lastActivityStore: LastActivityStore,
    private val activityScreenTracking: ActivityScreenTracking,
    autoMaskingStore: AutoMaskingStore,
    sessionRepository: SessionRepository,
    collectionRepository: CollectionRepository,
    screenMemoryDataSource: ScreenMemoryDataSource,
    eventBusSubscriptionManager: EventBusSubscriptionManager,
    sidUpdatedEventEmitter: SidUpdatedEventEmitter,
    leadIdEventEmitter: LeadIdEventEmitter,
) : ZalbetiaDXAAllPlatformsImpl(
    localLeadId,
    createSession,
    featureErrorAnalytics,
    initializeGlobalListeners,
    sdkSession,
    coreSdk,
    sessionDataSource,
    featureCustomDimension,
    featureGoal,
    featureHttpError,
    featureAppError,
    samplingDataSource,
    samplingResultStore,
    validateSampling,
    disableScreenConsent,
    screenInfoDataSource,
    validateScreenConsents,
    configService,
    appVersionProvider,
    activityProvider,
    featureSessionReplay,
    dxaLifecycleObserver,
    deviceOrientation,
    screenTracking,
    fileLogger,
    batchOrchestrator,
    uploadPreviousSessions,
    sessionRepository,
    autoMaskingStore,
    screenMemoryDataSource,
    collectionRepository,
    eventBusSubscriptionManager,
    sidUpdatedEventEmitter,
    leadIdEventEmitter,
), ZalbetiaDXAAndroidReact {

    override fun disableAutoMasking(viewTypes: List<DXAConfigurationMask>) {
        // The launch makes the call return at once, with logging and the feature call running
        // later on sdkSession. Unlike mask and unmask, no consent check guards the toggle.
        sdkSession.launch {
            DXALogger.default.log("disableAutoMasking method called.")
            featureSessionReplay.disableAutoMasking(viewTypes)
        }
    }

    // Mirrors disableAutoMasking: the call is asynchronous, has no consent check, and passes the
    // same list of view types to the feature.
    override fun enableAutoMasking(viewTypes: List<DXAConfigurationMask>) {
        sdkSession.launch {
            DXALogger.default.log("enableAutoMasking method called.")
            featureSessionReplay.enableAutoMasking(viewTypes)
        }
    }

    override fun mask(activity: Activity, views: List<View>) {
        sdkSession.launch {
            // Consent is read inside the coroutine, so the config current when the coroutine runs
            // decides, not the one at call time. Without analytics-and-recording consent, the
            // request is dropped with no log line.
            if (configService.getCurrentConfig().userConsents.acceptAnalyticsAndRecording()) {
                DXALogger.default.log("mask method called for activity $activity and views $views")
                // The feature receives the activity's simple class name (for example
                // "MainActivity") rather than the Activity instance.
                featureSessionReplay.mask(activity.javaClass.simpleName, views)
            }
        }
    }

    override fun startNewScreen(name: String) {
        // The open screen is ended first so that its end is recorded before the new screen begins.
        // The start time is taken after stopScreen returns, so the new start time is never earlier
        // than the previous end time.
        stopScreen()
        val currentTime = System.currentTimeMillis()
        startScreen(name, currentTime)
    }

    // This method is open and takes an explicit time, so callers can supply their own start
    // timestamp. If manual tracking is off or no current activity exists, nothing happens and
    // nothing reports it.
    open fun startScreen(name: String, time: Long) {
        if (sessionDataSource.get().manualTrackingEnabled) {
            activityProvider.currentActivity?.let { activity ->
                activityScreenTracking.start(
                    activity = activity,
                    name = name,
                    startedTime = time,
                )
            }
        }
    }

    override fun stopScreen() {
        // The end time is captured before any lookups, so it reflects the moment of the call.
        val currentTime = System.currentTimeMillis()
        if (sessionDataSource.get().manualTrackingEnabled) {
            // Only the first entry in the screen data source's values is ended. If that collection
            // is empty, or lastActivityStore returns null, nothing is ended.
            screenInfoDataSource.get().values
                .firstOrNull()
                ?.let { screen ->
                    lastActivityStore.get()?.let { activity ->
                        activityScreenTracking.end(
                            activity = activity,
                            name = screen.name,
                            endTime = currentTime,
                        )
                    }
                }
        }
    }

    // Mirrors mask: the consent check runs inside the coroutine, the request is silently dropped
    // without consent, and the activity is identified by its simple class name.
    override fun unmask(activity: Activity, views: List<View>) {
        sdkSession.launch {
            if (configService.getCurrentConfig().userConsents.acceptAnalyticsAndRecording()) {
                DXALogger.default.log("unmask method called for activity $activity and views $views")
                featureSessionReplay.unmask(activity.javaClass.simpleName, views)
            }
        }
    }
}
