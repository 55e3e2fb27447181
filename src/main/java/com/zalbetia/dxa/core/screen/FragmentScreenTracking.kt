/*
 * Tracks fragments as analytics screens. start builds a Screen for the fragment, links it to a
 * parent screen found by class simple name, and stops if the screen is disabled in config or
 * refused by screen consent. Otherwise it enables view tree listeners on the fragment's view and
 * any dialog window and starts touches, tracking and analytics. end disables those listeners,
 * marks the stored screen ON_PAUSE and stops recording, touches, analytics and tracking. Both run
 * under one lock, and both hand the parent's stored collections to the current screen through a
 * background coroutine.
 */
package com.zalbetia.dxa.core.screen

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.customerconsent.ValidateCustomerConsents
import com.zalbetia.dxa.core.device.DeviceOrientation
import com.zalbetia.dxa.core.observers.ViewTreeListeners
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.screen.stores.LastFragmentStore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FragmentScreenTracking(
    private val configService: ConfigService,
    private val viewTreeListeners: ViewTreeListeners,
    private val deviceOrientation: DeviceOrientation,
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val screenTracking: ScreenTracking,
    private val screenRecording: ScreenRecording,
    private val screenTouches: ScreenTouches,
    private val screenAnalytics: ScreenAnalytics,
    private val validateCustomerSampling: ValidateCustomerConsents,
    private val validateScreenConsents: ValidateScreenConsents,
    private val sessionDataSource: SessionMemoryDataSource,
    private val samplingDataSource: SamplingMemoryDataSource,
    private val lastFragmentStore: LastFragmentStore,
    private val dxaSdkCore: DXASdkCore,
    private val coroutinesScope: CoroutineScope,
    private val collectionRepository: CollectionRepository,
) {

    /**
     * Lock shared by start and end, so their reads and writes of screenInfoDataSource and
     * lastFragmentStore never interleave for fragments starting and ending on different threads.
     */
    private val mutex = Any()
    /**
     * Returns early, only logging, when the screen has no parent id or the parent id is not in
     * screenInfoDataSource. Otherwise the move runs on the IO dispatcher, so it finishes after the
     * caller returns and outside the mutex.
     */
    private fun checkParentScreenEvents(screen: Screen) {
        val parentId = screen.parent
        if (parentId == null) {
            DXALogger.default
                .log("♻️ FragmentScreenTracking::checkParentScreenEvents for screen with id ${screen.id} and name ${screen.name} has no parent.")
            return
        }
        val parentScreen = screenInfoDataSource.get(parentId)
        if (parentScreen == null) {
            DXALogger.default
                .log("♻️ FragmentScreenTracking::checkParentScreenEvents for screen with id ${screen.id} and name ${screen.name} has parent with id $parentId but no parent screen.")
            return
        }
        coroutinesScope.launch(dxaSdkCore.dispatchers.io) {
            // Keeps only collections whose type is outside the listed lifecycle, performance,
            // touch, scroll, placeholder, sampling and misc types. A null data result leaves this
            // null, and no collections are moved.
            val collections = collectionRepository.getAllByScreenId(parentId).data
                ?.filter { collection ->
                    collection.t != CollectionDataType.SCREEN_START.value &&
                            collection.t != CollectionDataType.SCREEN_END.value &&
                            collection.t != CollectionDataType.PERFORMANCE.value &&
                            collection.t != CollectionDataType.TOUCH_BEGIN.value &&
                            collection.t != CollectionDataType.TOUCH_MOVE.value &&
                            collection.t != CollectionDataType.TOUCH_END.value &&
                            collection.t != CollectionDataType.SCROLL_ATTENTION.value &&
                            collection.t != CollectionDataType.PLACEHOLDER.value &&
                            collection.t != CollectionDataType.SAMPLING_STATUS.value &&
                            collection.t != CollectionDataType.APP_MISC.value
                }

            DXALogger.default
                .log("FragmentScreenTracking::checkParentScreenEvents for screen with id ${screen.id} and name ${screen.name} has parent with id $parentId and name ${parentScreen.name} has $collections collections.", logLevel = LogLevel.DEVELOPER)

            val restoredCollections = collections ?: return@launch
            // Removes the parent's matching collections by id, then saves the same items under the
            // child screen id, so they are re-attached to the child. An empty filtered list still
            // makes both calls, with nothing in them.
            collectionRepository.removeAllByIds(restoredCollections.map { it.id })
            collectionRepository.saveAll(screen.id, restoredCollections)
        }
    }

    /**
     * Looks a screen up by name only, so two fragments of the same class resolve to the same
     * entry; null means the name is not tracked.
     */
    private fun screenId(name: String): Long? {
        return screenInfoDataSource.get(name)?.id
    }

    /**
     * Example: a fragment hosted by a tracked parent fragment gets that parent's id. If the parent
     * fragment is absent or untracked, the activity's id is used. If the activity is null or
     * untracked, the result is null.
     */
    private fun toParentId(fragment: Fragment): Long? {
        // Prefer a tracked parent fragment, otherwise fall back to the activity
        return (fragment.parentFragment?.takeIf {
            screenId(it.javaClass.simpleName) != null
        } ?: fragment.activity)?.let { screenId(it.javaClass.simpleName) }
    }



    fun end(fragment: Fragment, timestamp: Long) {
        synchronized(mutex) {
            // Remove view listener when the fragment is terminating
            fragment.view?.also {
                viewTreeListeners.disable(it)
            }

            val dialogFragment = fragment as? DialogFragment
            // When the Fragment has a Dialog, also remove the listeners from its window
            if (dialogFragment != null) {
                dialogFragment.dialog
                    ?.window
                    ?.decorView
                    ?.rootView
                    ?.also {
                        viewTreeListeners.disable(it)
                    }
            }

            // Listeners are disabled above before this lookup, so they are removed even when no
            // screen is stored for this class name.
            val screen = screenInfoDataSource.get(fragment.javaClass.simpleName)
                ?: return
            if (screen.name.isEmpty()) {
                return
            }
            // Only the stored copy is marked ON_PAUSE; the local screen passed to the calls below
            // keeps its earlier lifecycleEvent.
            screenInfoDataSource.put(screen.id, screen.copy(lifecycleEvent = Lifecycle.Event.ON_PAUSE))
            checkParentScreenEvents(screen)
            screenInfoDataSource.removePreResumedScreen(screen)
            // Cleared on every end that reaches here, whichever fragment start last stored.
            lastFragmentStore.clear()

            DXALogger.default
                .log("♻️ FragmentScreenTracking::end for fragment with id ${screen.id} and name ${screen.name}")

            val platform = sessionDataSource.get().platform
            // && binds tighter than ||, so a Flutter platform ends recording and tracking even
            // when experience data collection or screen consent is refused.
            if (validateCustomerSampling.canCollectExperienceData() &&
                validateScreenConsents.acceptAnalyticsForScreen(screen.name) || platform.type == PlatformType.FLUTTER
            ) {
                screenRecording.resetRecordings()
                screenRecording.resetAutoMasking()
                screenTouches.end(screen)
                screenAnalytics.end(screen)
                screenTracking.end(screen, timestamp)
            }
        }
    }

    fun start(fragment: Fragment, timestamp: Long, hookTimestampNano: Long? = null) {
        synchronized(mutex) {
            val screenName = fragment.javaClass.simpleName
            val parentId = toParentId(fragment)

            // The id doubles as the creation time. Passing the same hookTimestampNano twice gives
            // two screens the same id.
            val screen = Screen(
                // Use the hook timestamp as the screen id when given, otherwise a fresh nano time.
                id = hookTimestampNano ?: System.nanoTime(),
                name = fragment.javaClass.simpleName,
                type = ScreenType.FRAGMENT,
                hasParentFragment = fragment.parentFragment != null || fragment.isVisible.not(),
                parent = parentId,
                postSamplingFlag = samplingDataSource.postSamplingFlag(),
                lifecycleEvent = Lifecycle.Event.ON_RESUME,
                orientation = deviceOrientation.onOrientationChangedFlow.value.value,
                startTime = timestamp,
            )
            // The child is registered with its parent before the disable and consent checks, so
            // skipped screens are still added as children.
            parentId?.let {
                screenInfoDataSource.addChild(it, screen)
            }

            // Skip fragment screens that are disabled or not enabled for analytics
            if (configService.currentConfig.dstDisableScreenTracking.contains(screenName)) {
                DXALogger.default
                    .log("♻️ FragmentScreenTracking:: skipping fragment with name:$screenName")
                return
            } else if (!validateScreenConsents.acceptAnalyticsForScreen(screenName)) {
                DXALogger.default
                    .log("♻️ FragmentScreenTracking:: screen is disabled for analytics with id:$hookTimestampNano skipping...")
                return
            } else {
                DXALogger.default
                    .log("♻️ FragmentScreenTracking:: screen is enabled for analytics with name:$screenName")
                lastFragmentStore.put(fragment)
            }

            // Add view listener when the fragment is starting
            fragment.view?.also {
                viewTreeListeners.enable(it)
            }

            val dialogFragment = fragment as? DialogFragment
            // When the Fragment has a Dialog, also add the listeners to its window
            if (dialogFragment != null) {
                dialogFragment.dialog
                    ?.window
                    ?.decorView
                    ?.rootView
                    ?.also {
                        viewTreeListeners.enable(it)
                    }
            }

            DXALogger.default
                .log("♻️ FragmentScreenTracking::start for fragment with id ${screen.id} and name ${screen.name}")

            val platform = sessionDataSource.get().platform
            // Screen consent already passed above, so in practice this runs when experience data
            // may be collected or the platform is Flutter.
            if (validateCustomerSampling.canCollectExperienceData() &&
                validateScreenConsents.acceptAnalyticsForScreen(screen.name) || platform.type == PlatformType.FLUTTER
            ) {
                screenTouches.start(screen)
                screenTracking.start(screen)
                screenAnalytics.start(screen)
            }

            // Runs after the screen is started, so the parent's collections are moved under this
            // new screen's id as soon as it starts; end repeats the move.
            checkParentScreenEvents(screen)
        }
    }
}
