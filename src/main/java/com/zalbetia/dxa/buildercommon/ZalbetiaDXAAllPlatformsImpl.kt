/*
 * Acts as the SDK's public entry point for native and hybrid apps: it creates a session, checks
 * the remote configuration against blocked SDK and app versions, and starts or stops the core SDK
 * to match. initialize must run first. It launches on sdkSession, creates the session, decides
 * start or stop, then keeps collecting configuration updates, so a later block can stop a running
 * SDK and a later unblock can start it. The running flag on coreSdk is the shared gate: event
 * calls return early while it is false, and startSdk uses it to avoid starting twice. Event calls
 * move to the I/O dispatcher and check both the user consent and the consent of the most recent
 * screen before passing data to the feature objects.
 */
package com.zalbetia.dxa.buildercommon

import okhttp3.Interceptor

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.entity.CustomDimensionBoolean
import com.zalbetia.dxa.common.entity.CustomDimensionDouble
import com.zalbetia.dxa.common.entity.CustomDimensionInt
import com.zalbetia.dxa.common.entity.CustomDimensionString
import com.zalbetia.dxa.common.enums.ConnectivityType
import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.common.enums.SamplingFlag
import com.zalbetia.dxa.common.enums.SamplingType
import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.common.internal.logic.providers.SDKVersionProvider
import com.zalbetia.dxa.common.internal.models.DXAConfig
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel
import com.zalbetia.dxa.common.internal.models.Multiplatform
import com.zalbetia.dxa.common.internal.models.SdkConfig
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
import com.zalbetia.dxa.core.networking.DXANetworkInterceptor
import com.zalbetia.dxa.core.observers.ActivityLifecycleListener
import com.zalbetia.dxa.core.observers.DXALifecycleObserver
import com.zalbetia.dxa.core.observers.InitializeGlobalListeners
import com.zalbetia.dxa.core.observers.LocalLeadId
import com.zalbetia.dxa.core.observers.UploadPreviousSessions
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.sampling.SamplingResultStore
import com.zalbetia.dxa.core.sampling.ValidateSampling
import com.zalbetia.dxa.core.screen.DisableScreenConsent
import com.zalbetia.dxa.core.screen.ScreenTracking
import com.zalbetia.dxa.core.screen.ValidateScreenConsents
import com.zalbetia.dxa.core.screen.stores.AutoMaskingStore
import com.zalbetia.dxa.core.session.CreateSession
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import com.zalbetia.dxa.data.repository.SessionRepository

import java.io.File
import java.lang.ref.WeakReference
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The constructor is internal, so instances can only be built inside this module; all
 * collaborators arrive already built. screenInfoDataSource and screenMemoryDataSource are separate
 * parameters of the same type.
 */
open class ZalbetiaDXAAllPlatformsImpl internal constructor(
    internal val localLeadId: LocalLeadId,
    internal val createSession: CreateSession,
    val featureErrorAnalytics: FeatureErrorAnalytics,
    internal val initializeGlobalListeners: InitializeGlobalListeners,
    val sdkSession: CoroutineScope,
    internal val coreSdk: DXASdkCore,
    internal val sessionDataSource: SessionMemoryDataSource,
    val featureCustomDimension: FeatureCustomDimension,
    val featureGoal: FeatureGoal,
    val featureHttpError: FeatureHttpError,
    val featureAppError: FeatureAppError,
    internal val samplingDataSource: SamplingMemoryDataSource,
    val samplingResultStore: SamplingResultStore,
    internal val validateSampling: ValidateSampling,
    internal val disableScreenConsent: DisableScreenConsent,
    internal val screenInfoDataSource: ScreenMemoryDataSource,
    internal val validateScreenConsents: ValidateScreenConsents,
    val configService: ConfigService,
    val appVersionProvider: SDKVersionProvider,
    val activityProvider: ActivityProvider,
    val featureSessionReplay: FeatureSessionReplay,
    val dxaLifecycleObserver: DXALifecycleObserver,
    val deviceOrientation: DeviceOrientation,
    private val screenTracking: ScreenTracking,
    private val fileLogger: FileLogger,
    val batchOrchestrator: BatchOrchestrator,
    internal val uploadPreviousSessions: UploadPreviousSessions,
    private val sessionRepository: SessionRepository,
    private val autoMaskingStore: AutoMaskingStore,
    private val screenMemoryDataSource: ScreenMemoryDataSource,
    private val collectionRepository: CollectionRepository,
    internal val eventBusSubscriptionManager: EventBusSubscriptionManager,

    internal val sidUpdatedEventEmitter: SidUpdatedEventEmitter,
    internal val leadIdEventEmitter: LeadIdEventEmitter,
): ZalbetiaDXAAllPlatforms {
    // Set by getSessionUrl. While it is null, sessionURLAboutSampling still works out and logs the
    // link but has nowhere to deliver it.
    private var customerSessionURL: ((String) -> Unit)? = null
    // One-shot guard for setRetention. Only the first call changes sampling; later calls return at
    // once. The flag is public and mutable.
    var isSetRetentionCalled: Boolean = false
    // Keeps the handle of the coroutine that collects configuration updates; it is assigned by
    // initialize.
    private var configListenerJob: Job? = null

    // Runs at construction, before initialize. The upload of earlier sessions is launched without
    // waiting, so the constructor returns at once.
    init {
        sdkSession.launch {
            uploadPreviousSessions.uploadPreviousSessions()
        }
    }

    // Follows the last fragment down through its child fragment managers and returns the deepest
    // one. Example: fragments [A, B], B has children [C], C has none; the call recurses into B,
    // then into C, finds C's list empty and returns C. With an empty top-level list it returns
    // lastFragment.
    private fun currentVisibleFragment(fragments: List<Fragment>, lastFragment: Fragment?): Fragment? =
        if (fragments.isNotEmpty()) {
            fragments.lastOrNull()?.let { currentVisibleFragment(it.childFragmentManager.fragments, it) }
        } else {
            lastFragment
        }

    private fun disableAnalyticsAndRecording(screenName: String? = null) {
        // Takes the last key of the lifecycle listener's activity map in iteration order. If that
        // weak reference has been cleared, it falls back to ActivityProvider. If neither yields an
        // activity, the method does nothing.
        val currentActivity: WeakReference<Activity>? = ActivityLifecycleListener.activities.keys.lastOrNull()
        val currentActivityId = ActivityLifecycleListener.activities[currentActivity]
        val currentActivityInstance = currentActivity?.get() ?: ActivityProvider.currentActivity ?: return
        DXALogger.default.log("disableAnalyticsAndRecordingOnThisScreen currentActivity is ${currentActivityInstance.javaClass.simpleName} with id:$currentActivityId", logLevel = LogLevel.DEVELOPER)
        // Looks for a recorded screen whose name equals the given name or, when none is given, the
        // activity's simple class name.
        var activityScreen = screenInfoDataSource.get().values.toList().firstOrNull { (screenName ?: currentActivityInstance.javaClass.simpleName) == it.name }
        // If no screen matches by name, it falls back to the first pre-resumed screen registered
        // under the current activity's id, when that id is known.
        if (activityScreen == null && currentActivityId != null) {
            DXALogger.default.log("disableAnalyticsAndRecordingOnThisScreen not found screen in screen info data sourcewith name ${screenName ?: currentActivityInstance.javaClass.simpleName} searching in tentative screens", logLevel = LogLevel.DEVELOPER)
            activityScreen = screenInfoDataSource.getPreResumedScreens(currentActivityId).firstOrNull()
        }
        // With no screen found, consent is disabled by name alone. Example: activity
        // "CheckoutActivity", nothing recorded, no id; both analytics and recording are turned off
        // for "CheckoutActivity".
        if (activityScreen == null) {
            DXALogger.default.log("disableAnalyticsAndRecordingOnThisScreen using a default screen with name ${screenName ?: currentActivityInstance.javaClass.simpleName}")
            disableScreenConsent.disableAnalyticsForScreen(screenName ?: currentActivityInstance.javaClass.simpleName)
            disableScreenConsent.disableRecordingForScreen(screenName ?: currentActivityInstance.javaClass.simpleName)
        } else {
            // Prefers the first pre-resumed screen nested under the found screen. Example: found
            // "Cart" with a pre-resumed "CartDialog"; both disables target "CartDialog". With no
            // nested screen they target "Cart".
            val preResumeScreens = screenInfoDataSource.getPreResumedScreens(activityScreen.id)
            DXALogger.default.log("disableAnalyticsAndRecordingOnThisScreen preResumedScreens $preResumeScreens")
            val finalScreen = preResumeScreens.firstOrNull()
            // The logged name puts the caller's name first. The disable calls below use the
            // resolved screen's name.
            val name = screenName ?: finalScreen?.name ?: activityScreen.name
            DXALogger.default.log("disableAnalyticsAndRecordingOnThisScreen name $name")
            disableScreenConsent.disableAnalyticsForScreen(screenName = finalScreen?.name ?: activityScreen.name)
            disableScreenConsent.disableRecordingForScreen(screenName = finalScreen?.name ?: activityScreen.name)
        }
    }

    // Follows the same screen lookup as disableAnalyticsAndRecording but turns off only recording;
    // analytics for the screen is left as it was.
    private fun disableRecording(screenName: String? = null) {
        val currentActivity: WeakReference<Activity>? = ActivityLifecycleListener.activities.keys.lastOrNull()
        val currentActivityId = ActivityLifecycleListener.activities[currentActivity]
        val currentActivityInstance = currentActivity?.get() ?: ActivityProvider.currentActivity ?: return
        DXALogger.default.log(
            "disableRecordingOnThisScreen currentActivity is ${currentActivityInstance.javaClass.simpleName} with id:$currentActivityId",
            logLevel = LogLevel.DEVELOPER
        )

        var activityScreen = screenInfoDataSource.get().values.toList().firstOrNull { (screenName ?: currentActivityInstance.javaClass.simpleName) == it.name }
        if (activityScreen == null && currentActivityId != null) {
            DXALogger.default.log(
                "disableRecordingOnThisScreen not found screen in screen info data source" +
                        "with name ${screenName ?: currentActivityInstance.javaClass.simpleName} searching in tentative screens",
                logLevel = LogLevel.DEVELOPER
            )
            activityScreen = screenInfoDataSource.getPreResumedScreens(currentActivityId).firstOrNull()
        }
        if (activityScreen == null) {
            DXALogger.default.log("disableRecordingOnThisScreen using a default screen with name " +
                    "${screenName ?: currentActivityInstance.javaClass.simpleName}")
            disableScreenConsent.disableRecordingForScreen(screenName ?: currentActivityInstance.javaClass.simpleName)
        } else {
            val preResumeScreens = screenInfoDataSource.getPreResumedScreens(activityScreen.id)
            DXALogger.default.log("disableRecordingOnThisScreen preResumedScreens $preResumeScreens")
            val finalScreen = preResumeScreens.firstOrNull()
            val name = screenName ?: finalScreen?.name ?: activityScreen.name
            DXALogger.default.log("disableRecordingOnThisScreen for screen with name: $name")
            disableScreenConsent.disableRecordingForScreen(screenName = finalScreen?.name ?: activityScreen.name)
        }
    }

    // Writes the same in-sample or out-of-sample flag for both EXPERIENCE and ANALYSIS, unless the
    // customer has forced analytics, in which case nothing changes.
    private fun enableSessionForAnalytics(inSample: Boolean) {
        if (samplingDataSource.customerForcedAnalytics().not()) {
            samplingDataSource.updateSessionFlag(
                SamplingType.EXPERIENCE,
                if (inSample) SamplingFlag.APP_IN_SAMPLE else SamplingFlag.APP_OUT_OFF_SAMPLE,
            )
            samplingDataSource.updateSessionFlag(
                SamplingType.ANALYSIS,
                if (inSample) SamplingFlag.APP_IN_SAMPLE else SamplingFlag.APP_OUT_OFF_SAMPLE,
            )

            // Re-checks sampling right after the flags change, so the stored result reflects them.
            validateSampling()

            // Dropping analytics also drops recording. The recursion stops there because
            // enableSessionForRecording(false) never calls back into this method.
            if (inSample.not()){
                enableSessionForRecording(false)
            }
        }
    }

    // Sets only the REPLAY flag, unless the customer has forced recording. Example: inSample true
    // sets REPLAY in sample, validates, then calls enableSessionForAnalytics(true), which sets
    // EXPERIENCE and ANALYSIS without calling back here.
    private fun enableSessionForRecording(inSample: Boolean) {
        if (samplingDataSource.customerForcedRecording().not()){
            samplingDataSource.updateSessionFlag(SamplingType.REPLAY, if (inSample) SamplingFlag.APP_IN_SAMPLE else SamplingFlag.APP_OUT_OFF_SAMPLE)

            validateSampling()

            // Note that selecting a session for recording also selects it for analytics, but not the
            // other way around
            if (inSample) {
                enableSessionForAnalytics(true)
            }
        }
    }

    // Returns the same value as getSessionId; it is used to build the session link.
    private fun getFullSessionId() = sessionDataSource.get().sessionId

    // For a FragmentActivity, returns the simple class name of the deepest last fragment. If the
    // activity has no fragments, or it is not a FragmentActivity, returns the activity's own
    // simple class name.
    private fun getScreenName(currentActivity: Activity): String {
        val cls = if (currentActivity is FragmentActivity) {
            val fragments = currentActivity.supportFragmentManager.fragments
            val lastFragment = fragments.lastOrNull()
            val currentVisibleFragment =
                currentVisibleFragment(fragments, lastFragment)
            currentVisibleFragment?.javaClass
                ?: currentActivity.javaClass
        } else {
            currentActivity.javaClass
        }
        return cls.simpleName
    }

    // Example: sessionId "s1", leadId "l1", qualifiesForAnalytics 2 gives
    // "da_sid=s1&da_lid=l1&da_from_native=1&da_in_sample=2". With null, the da_in_sample part is
    // left out entirely.
    private fun getWebViewParamsChain(
        sessionId: String,
        leadId: String,
        qualifiesForAnalytics: Int?,
    ) =
        "da_sid=$sessionId&da_lid=$leadId&da_from_native=1${qualifiesForAnalytics?.let { "&da_in_sample=$it" }.orEmpty()}"

    // Returns the launched Job. Each configuration emission re-runs the block checks and moves the
    // SDK to stopped or started.
    private fun listenDeferredSdkConfig(
        dxaConfig: DXAConfig,
        appVersion: String,
        multiplatform: Multiplatform,
    ) = sdkSession.launch {
        // Both subscriptions are made before collect, because collect suspends for as long as the
        // flow is active and code placed after it would not run until then.
        createSession.subscribeToLeadIdUpdates()
        createSession.subscribeToSessionIdUpdates()
        // The checks run in this order: SDK native, SDK hybrid, app native, app hybrid. The first
        // match short-circuits the rest and stops the SDK.
        configService.configFlow.collect { sdkConfig ->
            if (shouldSdkStopBySDKNativeVersion(sdkConfig) ||
                shouldSdkStopBySDKHybridVersion(sdkConfig, multiplatform) ||
                shouldSdkStopByAppNativeVersion(sdkConfig, appVersion) ||
                shouldSdkStopByAppHybridVersion(sdkConfig, multiplatform.type, appVersion)
            ) {
                // Stops only a running SDK, so repeated blocked emissions do not launch repeated
                // teardown coroutines.
                if (coreSdk.running) {
                    stopSdk()
                }
            } else {
                // Safe to repeat on every unblocked emission, because startSdk returns early when
                // the SDK is already running.
                startSdk(dxaConfig, multiplatform)
            }
            // Runs after every emission, so a registered callback can receive the link many times.
            sessionURLAboutSampling()
        }
    }

    // Works out one of three results: no sampling state yet, a session link when experience data
    // is collectable or the session is weighted for experience, or "Out Of Sample". The result is
    // logged and then passed to the callback.
    internal fun sessionURLAboutSampling() {
        val sessionLink = when(samplingDataSource.get()) {
            null -> "No sample status"
            else -> {
                if (samplingResultStore.get().isExperienceDataCollectable ||
                    samplingDataSource.isWeightedForExperience()) {
                    "https://portal.sessions.example/Sessions/View/${getFullSessionId()}".also {
                        DXALogger.default.log(
                            message = "Session link: $it",
                            logLevel = LogLevel.CUSTOMER
                        )
                    }
                } else {
                    "Out Of Sample".also {
                        DXALogger.default.log(
                            message = "Session link: Out Of Sample",
                            logLevel = LogLevel.CUSTOMER
                        )
                    }
                }
            }
        }
        // Delivered only if getSessionUrl has registered a callback.
        customerSessionURL?.invoke(sessionLink)
    }

    // Exact string match of the app version. FLUTTER uses the Flutter list; any other platform
    // type uses the React Native list.
    internal fun shouldSdkStopByAppHybridVersion(
        sdkConfig: SdkConfig,
        platform: PlatformType,
        appVersion: String
    ) = with(sdkConfig) {
        (if (platform == PlatformType.FLUTTER)
            vcBlockedFlutterAppVersions
        else
            vcBlockedReactNativeAppVersions).contains(appVersion)
    }

    // Exact string match of the app version against the Android blocked list.
    internal fun shouldSdkStopByAppNativeVersion(sdkConfig: SdkConfig, appVersion: String) = with(sdkConfig) {
        vcBlockedAndroidAppVersions.contains(appVersion)
    }

    // Compares the hybrid layer's own version, multiplatform.version, not the native SDK version,
    // choosing the list by platform type as above.
    internal fun shouldSdkStopBySDKHybridVersion(
        sdkConfig: SdkConfig,
        multiplatform: Multiplatform
    ) = with(sdkConfig) {
        (if (multiplatform.type == PlatformType.FLUTTER)
            vcBlockedFlutterSDKVersions
        else
            vcBlockedReactNativeSDKVersions).contains(multiplatform.version)
    }

    // Reads the native SDK version from the provider singleton, not from the injected
    // appVersionProvider.
    internal fun shouldSdkStopBySDKNativeVersion(sdkConfig: SdkConfig) = with(sdkConfig) {
        vcBlockedAndroidSDKVersions.contains(SDKVersionProvider.INSTANCE.sdkVersion)
    }

    override fun captureURLParameters(enabled: Boolean) {
        configService.setCaptureQueryParams(enabled)
    }

    override fun disableAnalyticsAndRecordingOnThisScreen() {
        disableAnalyticsAndRecording(screenName = null)
    }

    override fun disableAnalyticsAndRecordingOnThisScreen(name: String) {
        disableAnalyticsAndRecording(screenName = name)
    }

    override fun disableRecordingOnThisScreen() {
        disableRecording(screenName = null)
    }

    override fun disableRecordingOnThisScreen(name: String) {
        disableRecording(screenName = name)
    }

    // Builds a new interceptor on each call while the SDK is running. Before start, or after stop,
    // it returns null, so callers must handle the absent case.
    override fun getNetworkInterceptor(): Interceptor? {
        return if (coreSdk.running) {
            DXANetworkInterceptor(
                true,
                coreSdk,
                sdkSession,
                configService,
                collectionRepository,
                screenInfoDataSource
            )
        } else {
            null
        }
    }

    override fun getSessionId(): String = sessionDataSource.get().sessionId

    // Replaces any earlier callback and sends the current status right away; later configuration
    // emissions send it again.
    override fun getSessionUrl(callback: (String) -> Unit) {
        customerSessionURL = callback
        sessionURLAboutSampling()
    }

    // Builds the query string handed to web content so it can join the native session and lead.
    override fun getWebViewParams(): String {
        val leadId = localLeadId.get()
        val sessionId = sessionDataSource.get().sessionId
        val sampling = samplingDataSource.get()
        // A sampling value is included only when the configuration did not come from cache or
        // defaults; otherwise the parameter is left out.
        val inSample = if (configService.usingCacheOrDefault.not()) {
            // A missing sampling state counts as SERVER_DECISION for both flags. The larger of the
            // analysis and experience flag values is sent.
            listOf(
                (sampling?.analysisSessionFlag ?: SamplingFlag.SERVER_DECISION).value,
                (sampling?.experienceSessionFlag ?: SamplingFlag.SERVER_DECISION).value
            ).max()
        } else {
            null
        }
        return getWebViewParamsChain(sessionId = sessionId, leadId = leadId, qualifiesForAnalytics = inSample).also {
            DXALogger.default.log("Get WebView params: $it", logLevel = LogLevel.TESTS)
        }
    }

    // Entry point that must run before the other calls have an effect. It runs asynchronously on
    // sdkSession and returns the launched Job.
    internal fun initialize(dxaConfig: DXAConfig, platform: Multiplatform) = sdkSession.launch {
        createSession.create(dxaConfig.customer, platform)

        val appVersion = appVersionProvider.getAppVersion()
        DXALogger.default.enhancedLogsFromCustomer(dxaConfig.enhancedLogsEnabled)
        DXALogger.default.log(
            "initialize method called with customer ${dxaConfig.customer} and consent ${dxaConfig.customerConsent} and appVersion: $appVersion and sdkVersion:${platform.version}"
        )

        // Waits for the configuration here so the block checks below see real values.
        val config = configService.initialize(dxaConfig)
        // SDK versions are checked before app versions, so when both are blocked only the SDK
        // message is logged.
        if (shouldSdkStopBySDKNativeVersion(config) || shouldSdkStopBySDKHybridVersion(
                config,
                platform
            )
        ) {
            DXALogger.default.log(
                "This version of the SDK has been blocked",
                logLevel = LogLevel.PUBLIC
            )
            stopSdk()
        } else if (shouldSdkStopByAppNativeVersion(config, appVersion) || shouldSdkStopByAppHybridVersion(
                config,
                platform.type,
                appVersion
            )
        ) {
            DXALogger.default.log(
                "This version of the app has been blocked",
                logLevel = LogLevel.PUBLIC
            )
            stopSdk()
        } else {
            DXALogger.default.log("⚙️ SDK is enabled, starting...")
            startSdk(dxaConfig, platform)
        }

        // Starts the ongoing listener only after the first decision, so the initial start or stop
        // always comes before any deferred update.
        configListenerJob = listenDeferredSdkConfig(
            dxaConfig = dxaConfig,
            appVersion = appVersion,
            multiplatform = platform
        )
    }

    // Messages are dropped while the SDK is not running.
    override fun saveLog(message: String) {
        if (coreSdk.running) {
            fileLogger.addLog(message)
        }
    }

    // Sends nothing when not running. Otherwise it moves to the I/O dispatcher and sends only if
    // both the user consent and the current screen's consent accept analytics; the value is
    // stamped with the current time.
    override fun sendCustomDimension(dimension: String, value: Double) {
        if (!coreSdk.running) return
        sdkSession.launch(coreSdk.dispatchers.io) {
            try {
                // The current screen is the last key of the screen map. With no screens recorded
                // the id falls back to 0.
                val screenId = (screenInfoDataSource.get().keys.toList().lastOrNull()) ?: 0L
                if (configService.currentConfig.userConsents.acceptAnalytics()) {
                    // If no screen exists for the id, an empty name is passed to the consent
                    // check.
                    if (validateScreenConsents.acceptAnalyticsForScreen(screenInfoDataSource.get(screenId)?.name ?: "")) {
                        DXALogger.default.log("sendCustomDimension method called.")
                        val customDimensionDouble =
                            CustomDimensionDouble(dimension, Date().time, value)
                        featureCustomDimension.sendCustomDimension(customDimensionDouble)
                    }
                }
            } catch (e: Exception) {
                // Any failure is caught and logged at developer level. Because of the launch, the
                // caller never sees the exception.
                DXALogger.default.log("Error sending custom dimension: ${e.message}", logLevel = LogLevel.DEVELOPER)
            }
        }
    }

    // Follows the same gating and error handling as the Double overload, with an Int value.
    override fun sendCustomDimension(dimension: String, value: Int) {
        if (!coreSdk.running) return
        sdkSession.launch(coreSdk.dispatchers.io) {
            try {
                val screenId = (screenInfoDataSource.get().keys.toList().lastOrNull()) ?: 0L
                if (configService.currentConfig.userConsents.acceptAnalytics()) {
                    if (validateScreenConsents.acceptAnalyticsForScreen(screenInfoDataSource.get(screenId)?.name ?: "")) {
                        DXALogger.default.log("sendCustomDimension method called.")
                        val customDimensionInt = CustomDimensionInt(dimension, Date().time, value)
                        featureCustomDimension.sendCustomDimension(customDimensionInt)
                    }
                }
            } catch (e: Exception) {
                DXALogger.default.log("Error sending custom dimension: ${e.message}", logLevel = LogLevel.DEVELOPER)
            }
        }
    }

    // Follows the same gating and error handling as the Double overload, with a Boolean value.
    override fun sendCustomDimension(dimension: String, value: Boolean) {
        if (!coreSdk.running) return
        sdkSession.launch(coreSdk.dispatchers.io) {
            try {
                val screenId = (screenInfoDataSource.get().keys.toList().lastOrNull()) ?: 0L
                if (configService.currentConfig.userConsents.acceptAnalytics()) {
                    if (validateScreenConsents.acceptAnalyticsForScreen(screenInfoDataSource.get(screenId)?.name ?: "")) {
                        DXALogger.default.log("sendCustomDimension method called.")
                        val customDimensionBoolean =
                            CustomDimensionBoolean(dimension, Date().time, value)
                        featureCustomDimension.sendCustomDimension(customDimensionBoolean)
                    }
                }
            } catch (e: Exception) {
                DXALogger.default.log("Error sending custom dimension: ${e.message}", logLevel = LogLevel.DEVELOPER)
            }
        }
    }

    // Follows the same gating and error handling as the Double overload, with a String value.
    override fun sendCustomDimension(dimension: String, value: String) {
        if (!coreSdk.running) return
        sdkSession.launch(coreSdk.dispatchers.io) {
            try {
                val screenId = (screenInfoDataSource.get().keys.toList().lastOrNull()) ?: 0L
                if (configService.currentConfig.userConsents.acceptAnalytics()) {
                    if (validateScreenConsents.acceptAnalyticsForScreen(screenInfoDataSource.get(screenId)?.name ?: "")) {
                        DXALogger.default.log("sendCustomDimension method called.")
                        val customDimensionString =
                            CustomDimensionString(dimension, Date().time, value)
                        featureCustomDimension.sendCustomDimension(customDimensionString)
                    }
                }
            } catch (e: Exception) {
                DXALogger.default.log("Error sending custom dimension: ${e.message}", logLevel = LogLevel.DEVELOPER)
            }
        }
    }

    // Works only on the first call. A release build puts the session in sample for recording,
    // which also puts it in sample for analytics. A non-release build marks it out of sample and
    // stops tracking.
    override fun setRetention(isReleaseBuild: Boolean) {
        if (isSetRetentionCalled) return
        isSetRetentionCalled = true
        // The screen is read only for the log below.
        val currentScreen = screenInfoDataSource.getLast()
        if (isReleaseBuild) {
            DXALogger.default.log("SetRetention currentScreen $currentScreen")
            enableSessionForRecording(true)
        } else {
            // Marking analytics out of sample also marks recording out of sample through
            // enableSessionForRecording(false), unless the customer has forced either one.
            enableSessionForAnalytics(false)
            stopTracking()
        }
    }

    // Maps true to WIFI and false to MOBILE, and writes only the connectivity into the session
    // data.
    override fun sendDataOverWifiOnly(wifiOnly: Boolean) {
        val connectivityType = if (wifiOnly) {
            DXALogger.default.log("Sending data through WIFI.", logLevel = LogLevel.CUSTOMER)
            ConnectivityType.WIFI
        } else {
            DXALogger.default.log("Sending data through WIFI and mobile data.", logLevel = LogLevel.CUSTOMER)
            ConnectivityType.MOBILE
        }
        sessionDataSource.put(connectivityType = connectivityType)
    }

    // Checks the screen consent first; && skips the user-consent check when the screen does not
    // accept analytics. Failures are logged, not thrown.
    override fun sendError(error: String) {
        if (!coreSdk.running) return
        sdkSession.launch(coreSdk.dispatchers.io) {
            try {
                val screenId = (screenInfoDataSource.get().keys.toList().lastOrNull()) ?: 0L
                if (validateScreenConsents.acceptAnalyticsForScreen(screenInfoDataSource.get(screenId)?.name ?: "")
                    && configService.currentConfig.userConsents.acceptAnalytics()
                ) {
                    DXALogger.default.log("sendAppError method called.")
                    featureAppError.sendAppErrorInformation(error)
                }
            } catch (e: Exception) {
                DXALogger.default.log("Error sending app error: ${e.message}", logLevel = LogLevel.DEVELOPER)
            }
        }
    }

    // Sends the goal with a default value of 0.0.
    override fun sendGoal(goalName: String) {
        if (!coreSdk.running) return
        sendGoal(goalName = goalName, value = 0.0)
    }

    // Same gating as the custom dimensions. The goal is stamped with the current time at the
    // moment of sending.
    override fun sendGoal(goalName: String, value: Double) {
        if (!coreSdk.running) return
        sdkSession.launch(coreSdk.dispatchers.io) {
            try {
                val screenId = (screenInfoDataSource.get().keys.toList().lastOrNull()) ?: 0L
                if (configService.currentConfig.userConsents.acceptAnalytics()) {
                    if (validateScreenConsents.acceptAnalyticsForScreen(screenInfoDataSource.get(screenId)?.name ?: "")) {
                        DXALogger.default.log("sendGoal method called.")
                        featureGoal.sendGoalInformation(goalName, value, Date().time)
                    }
                }
            } catch (e: Exception) {
                DXALogger.default.log("Error sending goal: ${e.message}", logLevel = LogLevel.DEVELOPER)
            }
        }
    }

    // Same gating and ordering as sendError, forwarding only the status code.
    override fun sendHttpError(statusCode: Int) {
        if (!coreSdk.running) return
        sdkSession.launch(coreSdk.dispatchers.io) {
            try {
                val screenId = (screenInfoDataSource.get().keys.toList().lastOrNull()) ?: 0L
                if (validateScreenConsents.acceptAnalyticsForScreen(screenInfoDataSource.get(screenId)?.name ?: "")
                    && configService.currentConfig.userConsents.acceptAnalytics()
                ) {
                    DXALogger.default.log("sendHttpError method called.")
                    featureHttpError.sendHttpErrorInformation(statusCode)
                }
            } catch (e: Exception) {
                DXALogger.default.log("Error sending HTTP error: ${e.message}", logLevel = LogLevel.DEVELOPER)
            }
        }
    }

    // Runs even while the SDK is stopped. It saves the new consent first, so the check below reads
    // the updated value.
    override fun setConsent(type: CustomerConsentType) {
        sdkSession.launch(coreSdk.dispatchers.io) {
            configService.setUserConsents(type)
            // Accepting analytics starts error tracking, orientation listening and event bus
            // subscriptions; refusing stops error tracking and orientation listening.
            if (configService.currentConfig.userConsents.acceptAnalytics()) {
                featureErrorAnalytics.startTracking()
                deviceOrientation.listen()
                eventBusSubscriptionManager.subscribe()
            } else {
                featureErrorAnalytics.stopTracking()
                deviceOrientation.stopListen()
            }
            // Runs in both branches, after the consent-dependent steps.
            initializeGlobalListeners()
        }
    }

    override fun setImageQuality(quality: ImageQualityLevel) {
        configService.setImageQuality(quality)
    }

    override fun setMaskingColor(hexadecimalColor: String) {
        configService.setMaskingColor(hexadecimalColor)
    }

    // Returns at once if already running. Otherwise it prepares recording folders, stores the
    // session data and starts listeners according to the current consent.
    open suspend fun startSdk(dxaConfig: DXAConfig, multiplatform: Multiplatform) {
        if (coreSdk.running) {
            DXALogger.default.log("ZalbetiaSDK is already initialized", logLevel = LogLevel.PUBLIC)
            return
        }
        // Set before any other work, so a second call while this one is still suspended returns
        // early.
        coreSdk.running = true

        // mobileDataEnabled true allows MOBILE; false restricts sending to WIFI.
        val connectivityType = if (dxaConfig.mobileDataEnabled) ConnectivityType.MOBILE else ConnectivityType.WIFI
        // The recordings folder lives under the app's no-backup directory, with a "raw" subfolder
        // inside it.
        val localPath = File(coreSdk.appContext.noBackupFilesDir, configService.currentConfig.recordingsPath)
        if (!localPath.exists()) {
            // mkdir creates one level only and its result is ignored; the parent directory must
            // already exist.
            localPath.mkdir()
        }
        val rawDir = File(localPath, "raw")
        if (!rawDir.exists()) {
            rawDir.mkdir()
        }

        // The session id comes from the customer configuration and is stored with the local lead
        // id.
        val sessionId = dxaConfig.customer.sessionId
        sessionDataSource.put(
            sessionId,
            localLeadId.get(),
            multiplatform,
            connectivityType,
            dxaConfig.manualTrackingEnabled,
        )
        DXALogger.default.log("New session detected with ID: $sessionId", logLevel = LogLevel.CUSTOMER)

        if (configService.currentConfig.userConsents.acceptAnalytics()) {
            deviceOrientation.listen()
        }

        // join makes startSdk wait until the global listeners are in place before logging that
        // initialization is done.
        sdkSession.launch {
            initializeGlobalListeners()
            if (configService.currentConfig.userConsents.acceptAnalytics()) {
                featureErrorAnalytics.startTracking()
                eventBusSubscriptionManager.subscribe()
            }
        }.join()

        DXALogger.default.log("ZalbetiaDXA initialized", logLevel = LogLevel.PUBLIC)
        // The connectivity shown is read back from the session data just stored, not from
        // dxaConfig.
        DXALogger.default.log(
            "ZalbetiaDXA configuration: \n" + "Account: ${dxaConfig.customer.accountId} " +
                    "\nProperty: ${dxaConfig.customer.propertyId} " +
                    "\nConsent: ${configService.currentConfig.userConsents} " +
                    "\nCrash reported enabled: ${configService.currentConfig.crashReporterEnabled} " +
                    "\nSend data over mobile data connection: ${sessionDataSource.get().connectivityType} " +
                    "\nManual screen tracking enabled: ${dxaConfig.manualTrackingEnabled} " +
                    "\nAutomatic masking configuration: ${autoMaskingStore.viewTypes}",
            logLevel = LogLevel.CUSTOMER
        )
    }

    // Returns at once; teardown happens later on the UI dispatcher, so running stays true until
    // that coroutine runs.
    open fun stopSdk() {
        DXALogger.default.log("⚙️ Stopping SDK!")
        sdkSession.launch(coreSdk.dispatchers.ui) {
            coreSdk.running = false
            eventBusSubscriptionManager.unsubscribe()
            deviceOrientation.stopListen()
            coreSdk.disableDxaLifecycleListener(dxaLifecycleObserver)
            // Deletes the stored record of the current session from the repository.
            sessionRepository.removeById(sessionDataSource.get().sessionId)
            featureErrorAnalytics.stopTracking()
            screenTracking.stopMonitorJobs()
        }
    }

    // Same teardown as stopSdk, except running stays true, event bus subscriptions stay active and
    // the session record is kept.
    private fun stopTracking() {
        DXALogger.default.log("Stopping Tracking")
        sdkSession.launch(coreSdk.dispatchers.ui) {
            deviceOrientation.stopListen()
            coreSdk.disableDxaLifecycleListener(dxaLifecycleObserver)
            featureErrorAnalytics.stopTracking()
            screenTracking.stopMonitorJobs()
        }
    }
}
