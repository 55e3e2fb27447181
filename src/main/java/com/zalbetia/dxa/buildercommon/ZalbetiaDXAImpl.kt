/*
 * Connects an analytics SDK to Android activities and Jetpack Compose, layering lifecycle-driven
 * screen tracking and session-replay masking over the shared behaviour it inherits from
 * ZalbetiaDXAAndroidReactImpl. Most public calls launch a coroutine on sdkSession, read the
 * current user consent from configService at run time, and only then delegate to a feature object
 * such as featureFormAnalytics or featureSessionReplay. The Compose helpers attach
 * LifecycleEventObserver instances, so a screen starts or is masked on ON_RESUME and ends on
 * ON_PAUSE. Activity lifecycle callbacks are registered only while manual tracking is off and
 * analytics consent is given. setConsent, setRetention and stopSdk end the current screen and
 * unregister those callbacks again.
 */
package com.zalbetia.dxa.buildercommon

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.enums.FormTrackingType
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.common.extensions.acceptAnalyticsAndRecording
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.common.internal.logic.providers.ApplicationProvider
import com.zalbetia.dxa.common.internal.logic.providers.ApplicationProviderKt
import com.zalbetia.dxa.common.internal.logic.providers.SDKVersionProvider
import com.zalbetia.dxa.common.internal.models.DXAConfig
import com.zalbetia.dxa.common.internal.models.Multiplatform
import com.zalbetia.dxa.common.internal.models.Screen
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
import com.zalbetia.dxa.core.features.FeatureFormAnalytics
import com.zalbetia.dxa.core.features.FeatureGoal
import com.zalbetia.dxa.core.features.FeatureHttpError
import com.zalbetia.dxa.core.features.FeatureSessionReplay
import com.zalbetia.dxa.core.observers.ActivityLifecycleListener
import com.zalbetia.dxa.core.observers.DXALifecycleObserver
import com.zalbetia.dxa.core.observers.InitializeGlobalListeners
import com.zalbetia.dxa.core.observers.LocalLeadId
import com.zalbetia.dxa.core.observers.UploadPreviousSessions
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.sampling.SamplingResultStore
import com.zalbetia.dxa.core.sampling.ValidateSampling
import com.zalbetia.dxa.core.screen.ActivityScreenTracking
import com.zalbetia.dxa.core.screen.ComposableScreenTracking
import com.zalbetia.dxa.core.screen.DisableScreenConsent
import com.zalbetia.dxa.core.screen.FragmentScreenTracking
import com.zalbetia.dxa.core.screen.ScreenTracking
import com.zalbetia.dxa.core.screen.ValidateScreenConsents
import com.zalbetia.dxa.core.screen.stores.LastActivityStore
import com.zalbetia.dxa.core.screen.stores.LastFragmentStore
import com.zalbetia.dxa.core.screen.stores.AutoMaskingStore
import com.zalbetia.dxa.core.session.CreateSession
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import com.zalbetia.dxa.data.repository.SessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Every collaborator arrives through the internal constructor. Most are forwarded to the parent,
 * while form analytics, the lifecycle listener, fragment and composable tracking, the fragment
 * store and the application provider go only to the fields below.
 */
class ZalbetiaDXAImpl internal constructor(
    featureCustomDimension: FeatureCustomDimension,
    featureErrorAnalytics: FeatureErrorAnalytics,
    featureGoal: FeatureGoal,
    featureHttpError: FeatureHttpError,
    featureAppError: FeatureAppError,
    initializeGlobalListeners: InitializeGlobalListeners,
    samplingDataSource: SamplingMemoryDataSource,
    samplingResultStore: SamplingResultStore,
    validateSampling: ValidateSampling,
    localLeadId: LocalLeadId,
    createSession: CreateSession,
    validateScreenConsents: ValidateScreenConsents,
    disableScreenConsent: DisableScreenConsent,
    appVersionProvider: SDKVersionProvider,
    sdkSession: CoroutineScope,
    coreSdk: DXASdkCore,
    sessionDataSource: SessionMemoryDataSource,
    screenInfoDataSource: ScreenMemoryDataSource,
    configService: ConfigService,
    activityProvider: ActivityProvider,
    featureSessionReplay: FeatureSessionReplay,
    deviceOrientation: DeviceOrientation,
    dxaLifecycleObserver: DXALifecycleObserver,
    screenTracking: ScreenTracking,
    batchOrchestrator: BatchOrchestrator,
    uploadPreviousSessions: UploadPreviousSessions,
    featureFormAnalytics: FeatureFormAnalytics,
    activityLifecycleListener: ActivityLifecycleListener,
    activityScreenTracking: ActivityScreenTracking,
    fragmentScreenTracking: FragmentScreenTracking,
    lastActivityStore: LastActivityStore,
    lastFragmentStore: LastFragmentStore,
    applicationProvider: ApplicationProvider,
    composableScreenTracking: ComposableScreenTracking,
    autoMaskingStore: AutoMaskingStore,
    sessionRepository: SessionRepository,
    collectionRepository: CollectionRepository,
    screenMemoryDataSource: ScreenMemoryDataSource,
    fileLogger: FileLogger,
    eventBusSubscriptionManager: EventBusSubscriptionManager,
    sidUpdatedEventEmitter: SidUpdatedEventEmitter,
    leadIdEventEmitter: LeadIdEventEmitter
) : ZalbetiaDXAAndroidReactImpl(
    sdkSession = sdkSession,
    coreSdk = coreSdk,
    sessionDataSource = sessionDataSource,
    featureCustomDimension = featureCustomDimension,
    featureErrorAnalytics = featureErrorAnalytics,
    featureGoal = featureGoal,
    featureHttpError = featureHttpError,
    featureAppError = featureAppError,
    initializeGlobalListeners = initializeGlobalListeners,
    samplingDataSource = samplingDataSource,
    samplingResultStore = samplingResultStore,
    validateSampling = validateSampling,
    createSession = createSession,
    disableScreenConsent = disableScreenConsent,
    screenInfoDataSource = screenInfoDataSource,
    validateScreenConsents = validateScreenConsents,
    localLeadId = localLeadId,
    configService = configService,
    appVersionProvider = appVersionProvider,
    activityProvider = activityProvider,
    featureSessionReplay = featureSessionReplay,
    deviceOrientation = deviceOrientation,
    dxaLifecycleObserver = dxaLifecycleObserver,
    screenTracking = screenTracking,
    fileLogger = fileLogger,
    batchOrchestrator = batchOrchestrator,
    uploadPreviousSessions = uploadPreviousSessions,
    lastActivityStore = lastActivityStore,
    activityScreenTracking = activityScreenTracking,
    autoMaskingStore = autoMaskingStore,
    sessionRepository = sessionRepository,
    collectionRepository = collectionRepository,
    screenMemoryDataSource = screenMemoryDataSource,
    eventBusSubscriptionManager = eventBusSubscriptionManager,
    sidUpdatedEventEmitter = sidUpdatedEventEmitter,
    leadIdEventEmitter = leadIdEventEmitter
), ZalbetiaDXA {
    // Constructor parameters are kept as properties. activityScreenTracking and
    // composableScreenTracking are internal so other code in the module can reach them; the rest
    // stay private to this class.
    private val featureFormAnalytics = featureFormAnalytics
    private val activityLifecycleListener = activityLifecycleListener
    internal val activityScreenTracking = activityScreenTracking
    private val fragmentScreenTracking = fragmentScreenTracking
    private val lastActivityStore = lastActivityStore
    private val lastFragmentStore = lastFragmentStore
    private val applicationProvider = applicationProvider
    internal val composableScreenTracking = composableScreenTracking

    init {
        // Session tracking starts in a coroutine, so constructing the object never suspends; it
        // runs once per instance, before any public method has been called on it.
        sdkSession.launch {
            coreSdk.startSessionTracking()
        }
    }

    // Wraps content in a Box whose window bounds are recaptured on every layout pass and sent to
    // mask() under the given key. Because layouts can happen while the screen is not resumed, a
    // lifecycle observer re-sends the last captured bounds on each ON_RESUME.
    @Composable
    private fun MaskComposable(
        modifier: Modifier = Modifier,
        key: String,
        topPaddingIndDp: Float = 0f,
        content: @Composable () -> Unit
    ) {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // The Rect is remembered across recompositions and mutated in place by
        // onGloballyPositioned. It stays empty until the first layout, which the isEmpty check
        // below relies on to skip resumes that happen before any measurement.
        val bounds = remember { Rect() }

        // Reports the area to mask whenever the owner is resumed
        DisposableEffect(lifecycleOwner) {
            // Keyed on lifecycleOwner, so a different owner disposes this observer and installs a
            // new one instead of leaving both attached.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME && !bounds.isEmpty) {
                    // A copy is passed because bounds keeps being overwritten by later layouts
                    // while mask() reads the rect inside a launched coroutine.
                    mask(key, Rect(bounds))
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)

            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        Box(modifier = modifier.onGloballyPositioned { coordinates ->
            val box = coordinates.boundsInWindow()
            // Converts the top padding from dp to pixels with the screen density, then truncates.
            // For example, 24 dp at density 2.75 gives 66 px, so a box whose top is at 100 px is
            // masked from 166 px down.
            val topPadding = (topPaddingIndDp * context.resources.displayMetrics.density).toInt()
            // Float coordinates are truncated with toInt, so an edge at 10.9 px becomes 10 px.
            // Only the top edge is shifted by the padding.
            bounds.set(box.left.toInt(), box.top.toInt() + topPadding, box.right.toInt(), box.bottom.toInt())
            // Bounds measured while the owner is below RESUMED are only stored here; the ON_RESUME
            // observer above reports them later.
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                mask(key, Rect(bounds))
            }
        }) {
            content()
        }
    }

    // Runs the callback on every ON_PAUSE of the current lifecycle owner for as long as this call
    // stays in composition, and detaches the observer when it leaves.
    @Composable
    private fun OnLifecyclePaused(onComposablePaused: () -> Unit) {
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_PAUSE) {
                    onComposablePaused()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)

            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }

    // Runs the callback on every ON_RESUME. Because a lifecycle replays the events up to its
    // current state to a newly added observer, the callback also fires straight away when the
    // composable enters an already resumed screen.
    @Composable
    private fun OnLifecycleResumed(onComposableResumed: () -> Unit) {
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    onComposableResumed()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)

            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }

    // Ends whatever screen is recorded first in screenInfoDataSource, choosing the tracker by its
    // type. A FRAGMENT screen ends both the last fragment and its last activity, a COMPOSABLE
    // screen ends through composableScreenTracking, and any other type ends through
    // activityScreenTracking. If the map is empty or a store returns null, the corresponding end
    // is skipped.
    private fun endActivityOrFragment(timestamp: Long) {
        screenInfoDataSource.get().values.firstOrNull()?.run {
            when (type) {
                ScreenType.FRAGMENT -> {
                    lastFragmentStore.get()?.let { fragment ->
                        fragmentScreenTracking.end(fragment, timestamp)
                    }

                    lastActivityStore.get()?.let { activity ->
                        activityScreenTracking.end(
                            activity = activity,
                            endTime = timestamp
                        )
                    }
                }

                ScreenType.COMPOSABLE -> {
                    lastActivityStore.get()?.let { activity ->
                        composableScreenTracking.end(
                            activity = activity,
                            endTime = timestamp
                        )
                    }
                }

                else -> {
                    lastActivityStore.get()?.let { activity ->
                        activityScreenTracking.end(
                            activity = activity,
                            endTime = timestamp
                        )
                    }
                }
            }
        }
    }

    // Consent is read inside the coroutine, at the moment it runs rather than when mask() is
    // called. Masking needs both analytics and recording consent, otherwise the rect is dropped
    // without a log entry.
    internal fun mask(key: String, rect: Rect) {
        sdkSession.launch {
            if (configService.currentConfig.userConsents.acceptAnalyticsAndRecording()) {
                DXALogger.default.log("mask method called for key $key and rect $rect")
                featureSessionReplay.mask(key, rect)
            }
        }
    }

    // Does nothing when manual tracking is enabled, or when no Application is available. The
    // register path removes the listener before adding it, so repeated calls leave at most one
    // registration instead of stacking duplicate callbacks.
    private fun registerOrUnregisterActivityCallbacks(register: Boolean) {
        val manualTrackingEnabled = sessionDataSource.get().manualTrackingEnabled

        if (!manualTrackingEnabled) {
            if (register) {
                ApplicationProviderKt.getApplication()
                    ?.unregisterActivityLifecycleCallbacks(activityLifecycleListener)
                ApplicationProviderKt.getApplication()
                    ?.registerActivityLifecycleCallbacks(activityLifecycleListener)
            } else {
                ApplicationProviderKt.getApplication()
                    ?.unregisterActivityLifecycleCallbacks(activityLifecycleListener)
            }
        }
    }

    internal fun trackComposeScreen(
        activity: Activity,
        name: String,
        view: View
    ) {
        // A single timestamp serves as both the end of the previous composable screen and the
        // start of the new one, so consecutive screens meet with no gap and no overlap.
        val currentTimestamp = System.currentTimeMillis()

        // Unlike most public methods, this consent check runs synchronously on the caller's
        // thread, not inside a launched coroutine.
        if (configService.currentConfig.userConsents.acceptAnalytics()) {
            DXALogger.default.log("🖥 trackComposeScreen current screen -> name: $name")

            composableScreenTracking.end(
                activity = activity,
                view = view,
                endTime = currentTimestamp
            )

            // The new screen is started through activityScreenTracking with type COMPOSABLE, while
            // the previous one was ended through composableScreenTracking just above.
            activityScreenTracking.start(
                activity = activity,
                view = view,
                name = name,
                type = ScreenType.COMPOSABLE,
                startedTime = currentTimestamp
            )
        }
    }

    @Composable
    override fun MaskingBox(
        modifier: Modifier,
        key: String,
        paddingValues: PaddingValues,
        content: @Composable () -> Unit
    ) {
        // Only the top padding is used, and calculateTopPadding().value is in dp; MaskComposable
        // converts it to pixels.
        MaskComposable(modifier, key, paddingValues.calculateTopPadding().value, content = content)
    }

    /**
     * Tracks a compose screen in the given activity while the composition is resumed.
     * Tracking ends when the lifecycle is paused.
     *
     * @param activity The activity hosting the screen
     * @param name The name of the screen
     * @param rootView The root view of the current screen that is being tracked
     */
    @Composable
    override fun StartNewComposeScreen(
        activity: Activity,
        name: String,
        rootView: View
    ) {
        // On each resume, touch capture is first disabled on the last stored activity and then
        // enabled on this one. If both are the same activity, the enable runs last and leaves
        // touches enabled.
        OnLifecycleResumed {
            lastActivityStore.get()?.let { oldActivity ->
                activityScreenTracking.disableTouches(oldActivity, Screen.getMainComposable())
            }

            activityScreenTracking.enableTouches(activity, Screen.getMainComposable())

            trackComposeScreen(activity, name, rootView)
        }

        // On pause, touch capture is disabled and the composable screen is ended at the current
        // time, so a screen never stays open while its host is paused.
        OnLifecyclePaused {
            activityScreenTracking.disableTouches(activity, Screen.getMainComposable())
            composableScreenTracking.end(activity, rootView, System.currentTimeMillis())
        }
    }

    /**
     * Tracks the compose screens reached through the given [NavController] while the
     * composition is resumed. Tracking stops when the lifecycle is paused.
     *
     * @param navController The NavController that is managing your navigation
     * @see [TrackSingleComposeScreen] in case you only have one screen to track
     */
    @Composable
    override fun TrackComposeScreens(
        navController: NavController
    ) {
        val rootView = LocalView.current
        // This job is shared by the resume and pause callbacks: pause cancels the collector so
        // that each resume starts exactly one fresh one.
        var trackComposablesJob: Job? = null

        OnLifecycleResumed {
            activityProvider.currentActivity?.let { activity ->
                activityScreenTracking.enableTouches(activity, Screen.getMainComposable())

                // Collects back-stack changes on a new background scope. distinctUntilChanged
                // drops consecutive equal entries, and entries whose route is null are skipped, so
                // only a change to a named destination starts a new screen.
                trackComposablesJob = navController.currentBackStackEntryFlow
                    .distinctUntilChanged()
                    .onEach { backStackEntry ->
                        backStackEntry.destination.route?.let { route ->
                            trackComposeScreen(activity, route, rootView)
                        }
                    }
                    .launchIn(CoroutineScope(coreSdk.dispatchers.background))
            }
        }

        OnLifecyclePaused {
            // Cancelling before ending the screen stops any navigation event that is still queued
            // from starting a new screen after it has been closed.
            trackComposablesJob?.cancel()

            activityProvider.currentActivity?.let { activity ->
                activityScreenTracking.disableTouches(activity, Screen.getMainComposable())
                composableScreenTracking.end(activity, rootView, System.currentTimeMillis())
            }
        }
    }

    /**
     * Tracks a single compose screen in the current activity while the composition is resumed.
     * Tracking ends when the lifecycle is paused.
     *
     * @param name The name of the screen
     * @param rootView The root view of the current screen that is being tracked
     */
    @Composable
    override fun TrackSingleComposeScreen(
        name: String,
        rootView: View
    ) {
        OnLifecycleResumed {
            // If activityProvider has no current activity, nothing is tracked on this resume; the
            // pause handler below makes the same null check.
            activityProvider.currentActivity?.let { activity ->
                activityScreenTracking.enableTouches(activity, Screen.getMainComposable())

                trackComposeScreen(activity, name, rootView)
            }
        }

        OnLifecyclePaused {
            activityProvider.currentActivity?.let { activity ->
                activityScreenTracking.disableTouches(activity, Screen.getMainComposable())
                composableScreenTracking.end(activity, rootView, System.currentTimeMillis())
            }
        }
    }

    /**
     * Initializes the SDK. Registers the activity lifecycle callbacks when analytics
     * consent is given and manual tracking is disabled.
     *
     * @param dxaConfig The DXAConfig object that contains the configuration needed by default
     * @see [DXAConfig]
     */
    override fun initialize(dxaConfig: DXAConfig) {
        // Callbacks are registered only when analytics consent is given and manual tracking is
        // off. Then the overload taking a platform is called with a new Multiplatform instance,
        // whether or not consent was given.
        if (dxaConfig.customerConsent.acceptAnalytics()) {
            if (!dxaConfig.manualTrackingEnabled) {
                ApplicationProviderKt.getApplication()
                    ?.registerActivityLifecycleCallbacks(activityLifecycleListener)
            }
        }

        initialize(
            dxaConfig = dxaConfig,
            platform = Multiplatform()
        )
    }

    /**
     * Sends a form error.
     *
     * @param error The message of the error
     * @param selector The view of the form field that should be marked as erroneous
     */
    override fun sendFormError(
        error: String,
        selector: View
    ) {
        // Launched on sdkSession, so the call returns immediately, and the analytics consent check
        // happens when the coroutine runs.
        sdkSession.launch {
            if (configService.currentConfig.userConsents.acceptAnalytics()) {
                DXALogger.default.log("sendFormError method called.")

                featureFormAnalytics.sendFormError(
                    errorMessage = error,
                    selector = selector
                )
            }
        }
    }

    /**
     * Sends a form submission.
     *
     *  Example:
     *
     *      sendFormSubmission()
     */
    override fun sendFormSubmission() {
        // Same pattern as the error case: asynchronous, and dropped without a log entry when
        // analytics consent is missing at run time.
        sdkSession.launch {
            if (configService.currentConfig.userConsents.acceptAnalytics()) {
                DXALogger.default.log("sendFormSubmission method called.")

                featureFormAnalytics.sendFormSubmission()
            }
        }
    }

    /**
     * Changes the consent that the user has chosen.
     *
     * @param type The consent provided by the user.
     */
    override fun setConsent(type: CustomerConsentType) {
        // For NONE, the current screen is ended and the last batch is sent before the parent
        // applies the new consent value.
        if (type == CustomerConsentType.NONE) {
            endActivityOrFragment(System.currentTimeMillis())
            batchOrchestrator.sendLastBatchAndExit()
        }

        super.setConsent(type)

        // After the parent has stored the consent, callbacks follow it only when manual tracking
        // is off: NONE unregisters them, and either analytics level registers them through the
        // deduplicating path. Any other consent value changes nothing.
        when {
            !sessionDataSource.get().manualTrackingEnabled -> {
                when (type) {
                    CustomerConsentType.NONE -> {
                        registerOrUnregisterActivityCallbacks(false)
                    }

                    CustomerConsentType.ANALYTICS,
                    CustomerConsentType.ANALYTICS_AND_RECORDING -> {
                        registerOrUnregisterActivityCallbacks(true)
                    }

                    else -> {
                        // No register - NOOP
                    }
                }
            }
        }
    }

    /**
     * Start Masking of all defined view types on current screen
     *
     * @param viewTypes List<[DXAConfigurationMask]> of the view types to mask
     *
     * Usage example:
     *
     *  ```
     * setMaskingForCurrentScreen(listOf(DXAConfigurationMask.TEXT, DXAConfigurationMask.INPUT))
     * ```
     */
    override fun setMaskingForCurrentScreen(viewTypes: List<DXAConfigurationMask>) {
        DXALogger.default.log("setMaskingForCurrentScreen method called.")

        // An empty list is ignored rather than clearing masking. toList() hands the feature its
        // own copy, so later changes to the caller's list do not reach it.
        if (viewTypes.isNotEmpty()) {
            featureSessionReplay.setAutoMaskingForCurrentScreen(viewTypes.toList())
        }
    }

    /**
     * Updates the retention property. Does nothing if the retention has already been set.
     * When retention is disabled, the current screen is ended and the activity callbacks are unregistered.
     *
     * @param retain True to enable retention, False to disable it
     */
    override fun setRetention(retain: Boolean) {
        // isSetRetentionCalled comes from the parent; once it is true, every later call returns
        // here without any effect.
        if (isSetRetentionCalled) return

        super.setRetention(retain)

        // Disabling retention ends the current screen and unregisters the callbacks. The
        // unregister is skipped under manual tracking.
        if (!retain) {
            endActivityOrFragment(System.currentTimeMillis())
            registerOrUnregisterActivityCallbacks(register = false)
        }
    }

    /**
     * Starts the tracking of a form.
     *
     * @param type The [FormTrackingType] describes the type of the form.
     * @param forms A list of string describing form names
     */
    override fun startFormTracking(type: FormTrackingType, forms: List<String>) {
        // The arguments are passed through unchanged; the form type and the list of form names are
        // only logged here.
        sdkSession.launch {
            if (configService.currentConfig.userConsents.acceptAnalytics()) {
                DXALogger.default.log("startFormTracking method called -> form tracking type: $type | forms: $forms")

                featureFormAnalytics.startTracking(
                    type = type,
                    forms = forms
                )
            }
        }
    }

    /**
     * Starts listening for changes of a view.
     *
     * Example:
     *
     *      startListeningViewChanges(view = fragment.binding.recyclerView)
     *
     * @param view The view that you want to be tracked for ad hoc changes
     */
    override fun startListeningViewChanges(view: View) {
        // Listening for view changes needs recording consent as well as analytics consent; the
        // stop call below uses the same check.
        sdkSession.launch {
            if (configService.currentConfig.userConsents.acceptAnalyticsAndRecording()) {
                DXALogger.default.log("startListeningViewChanges method called for view $view")

                activityScreenTracking.startListeningViewChanges(view)
            }
        }
    }

    // Has no lifecycle hooks, so the screen stays open until another screen is tracked or
    // something else ends it. Without a current activity the call does nothing.
    override fun startNewComposeScreen(name: String, rootView: View) {
        activityProvider.currentActivity?.let { activity ->
            trackComposeScreen(activity, name, rootView)
        }
    }

    /**
     * Starts a new screen using the current time as its timestamp.
     *
     * Example:
     *
     *      startScreen(name = "Home")
     *
     * @param name The name of the screen to track.
     */
    override fun startScreen(name: String) {
        // The timestamp is taken here, and the log line is written only after the parent has
        // handled the screen.
        super.startScreen(name, System.currentTimeMillis())

        DXALogger.default.log("startScreen method called for name $name")
    }

    // The parent starts first. Callbacks are then registered only when analytics consent is given,
    // manual tracking is off and the core is not already running; without consent, only a log line
    // is written.
    override suspend fun startSdk(config: DXAConfig, multiplatform: Multiplatform) {
        (super.startSdk(config, multiplatform))

        if (config.customerConsent.acceptAnalytics()) {
            if (!config.manualTrackingEnabled && !coreSdk.running) {
                ApplicationProviderKt.getApplication()
                    ?.registerActivityLifecycleCallbacks(activityLifecycleListener)
            }
        } else {
            DXALogger.default.log("init: No consents. nothing to do.")
        }
    }

    /**
     * Stops listening for updates for a given view.
     *
     * @param view The view to stop listening to
     */
    override fun stopListeningViewChanges(view: View) {
        sdkSession.launch {
            if (configService.currentConfig.userConsents.acceptAnalyticsAndRecording()) {
                DXALogger.default.log("stopListeningViewChanges method called for view $view")

                activityScreenTracking.stopListeningViewChanges(view)
            }
        }
    }

    /**
     * Stops the SDK and ends the current screen.
     */
    override fun stopSdk() {
        // The whole sequence runs in order on the UI dispatcher: the parent stops, the current
        // screen ends, and then the callbacks are either unregistered or the screen is closed
        // manually.
        sdkSession.launch(coreSdk.dispatchers.ui) {
            super.stopSdk()

            endActivityOrFragment(System.currentTimeMillis())

            if (!sessionDataSource.get().manualTrackingEnabled) {
                ApplicationProviderKt.getApplication()
                    ?.unregisterActivityLifecycleCallbacks(activityLifecycleListener)
            } else {
                // Under manual tracking, the first recorded screen is ended again, this time by
                // name through activityScreenTracking with the last stored activity, on top of the
                // end performed by endActivityOrFragment above.
                screenInfoDataSource.get().values.firstOrNull()?.run {
                    lastActivityStore.get()?.let { activity ->
                        activityScreenTracking.end(
                            activity = activity,
                            name = name,
                            endTime = System.currentTimeMillis()
                        )
                    }
                }
            }
        }
    }

    override fun unmaskAllComposable() {
        // Unmasking needs analytics and recording consent, like masking, and is dropped otherwise.
        sdkSession.launch {
            if (configService.currentConfig.userConsents.acceptAnalyticsAndRecording()) {
                DXALogger.default.log("unmaskAllComposable method called")

                featureSessionReplay.unmaskAll()
            }
        }
    }

    override fun unmaskComposable(key: String) {
        sdkSession.launch {
            if (configService.currentConfig.userConsents.acceptAnalyticsAndRecording()) {
                DXALogger.default.log("unmask method called for key $key")

                featureSessionReplay.unmask(key)
            }
        }
    }

    /**
     * Masks the given content under the given key.
     *
     * @param modifier Modifier applied to the MaskingBox
     * @param key Key identifying the masked content
     * @param content Compose content to mask
     *
     * Usage example:
     *
     *  ```
     * MaskingBox(modifier = Modifier, key = "key", content = { content })
     * ```
     */
    @Composable
    override fun MaskingBox(
        modifier: Modifier,
        key: String,
        content: @Composable () -> Unit
    ) {
        // topPaddingIndDp keeps its default of 0, so the mask covers exactly the Box's window
        // bounds.
        MaskComposable(modifier, key, content = content)
    }

    /**
     * Sends a form submission.
     *
     * Example:
     *
     *      sendFormSubmission("#submitBtn")
     *
     * @param triggerElementSelector Selector of the element that triggered the form submission.
     */
    override fun sendFormSubmission(triggerElementSelector: String) {
        sdkSession.launch {
            if (configService.currentConfig.userConsents.acceptAnalytics()) {
                DXALogger.default.log("sendFormSubmission method called.")

                featureFormAnalytics.sendFormSubmission(triggerElementSelector = triggerElementSelector)
            }
        }
    }

    @Composable
    override fun MaskingBox(
        modifier: Modifier,
        key: String,
        applyMasking: Boolean,
        paddingValues: PaddingValues,
        content: @Composable () -> Unit
    ) {
        // When applyMasking is false, the content is emitted directly, with no Box, so the
        // modifier is not applied and nothing is reported for the key.
        if (applyMasking) {
            MaskComposable(
                modifier,
                key,
                paddingValues.calculateTopPadding().value,
                content = content
            )
        } else {
            content()
        }
    }

    @Composable
    override fun MaskingBox(
        modifier: Modifier,
        key: String,
        applyMasking: Boolean,
        content: @Composable () -> Unit
    ) {
        // Same switch without padding: masking is applied only when applyMasking is true, and
        // otherwise the content renders with no Box and no modifier.
        if (applyMasking) {
            MaskComposable(modifier, key, content = content)
        } else {
            content()
        }
    }

    @Composable
    override fun MaskingBox(key: String, content: @Composable () -> Unit) {
        // The plain default Modifier is used, together with zero top padding.
        MaskComposable(key = key, content = content)
    }
}
