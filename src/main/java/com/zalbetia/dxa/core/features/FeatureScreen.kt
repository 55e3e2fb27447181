/*
 * Records the start and end of app screens as collection records. startScreen registers a screen
 * index, saves the screen under the current session id, and stores a start record and an app-misc
 * record. endScreen persists the end time and post-sampling flag, saves scroll attention data and
 * stops form tracking. It then launches closeScreen, which checks consent (Flutter bypasses it),
 * sets the last image end time and saves the sampling and end-screen records. Each public method
 * launches on sdkSession with the IO dispatcher and returns the Job without waiting for the work
 * to finish.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.entity.AppMiscellaneous
import com.zalbetia.dxa.common.entity.DXACollectionAppMisc
import com.zalbetia.dxa.common.entity.DXACollectionEndScreen
import com.zalbetia.dxa.common.entity.DXACollectionScrollAttention
import com.zalbetia.dxa.common.entity.DXACollectionStartScreen
import com.zalbetia.dxa.common.entity.StartScreen
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.enums.OrientationType
import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.customerconsent.ValidateCustomerConsents
import com.zalbetia.dxa.core.event.ScrollAttentionsStore
import com.zalbetia.dxa.core.ext.save
import com.zalbetia.dxa.core.networking.NetworkStack
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.screen.ValidateScreenConsents
import com.zalbetia.dxa.core.screen.stores.ScreenIndexesStore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import com.zalbetia.dxa.data.repository.ImageRepository
import com.zalbetia.dxa.data.repository.ScreenRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own; every read and write goes through the injected data sources,
 * stores and repositories.
 */
class FeatureScreen internal constructor(
    private val coreSdk: DXASdkCore,
    private val sdkSession: CoroutineScope,
    private val sessionDataSource: SessionMemoryDataSource,
    private val screenMemoryDataSource: ScreenMemoryDataSource,
    private val screenIndexDataSource: ScreenIndexesStore,
    private val samplingDataSource: SamplingMemoryDataSource,
    private val scrollAttentionDataSource: ScrollAttentionsStore,
    private val validateCustomerConsents: ValidateCustomerConsents,
    private val featureFormAnalytics: FeatureFormAnalytics,
    private val validateScreenConsents: ValidateScreenConsents,
    private val collectionRepository: CollectionRepository,
    private val screenRepository: ScreenRepository,
    private val imageRepository: ImageRepository,
    private val networkStack: NetworkStack,
) {

    /**
     * Collection goes ahead only when experience data may be collected and the screen name passes
     * the screen consent check, or when the session platform is Flutter. A screen missing from
     * memory is checked with an empty name.
     */
    private fun closeScreen(
        screenId: Long,
        endFocusTime: Long,
        screenRecordingEndTime: Long? = null,
    ) = sdkSession.launch(coreSdk.dispatchers.io) {
        val isFlutter = sessionDataSource.get().platform.type == PlatformType.FLUTTER

        // Flutter screens are uploaded even without consent acceptance here.
        val acceptCollection =
            (
                validateCustomerConsents.canCollectExperienceData() &&
                    validateScreenConsents.acceptAnalyticsForScreen(
                        screenMemoryDataSource.get(screenId)?.name.orEmpty(),
                    )
                ) || isFlutter
        if (acceptCollection) {
            DXALogger.default.log("🖥 FeatureScreen::uploadScreen method called screenId $screenId")
            // Flutter sessions that supply a recording end time use it; every other case uses the
            // focus end time, so a non-Flutter call with screenRecordingEndTime 9000 and
            // endFocusTime 8000 stores 8000.
            imageRepository.updateLastScreenImageEndTimeStamp(
                screenId,
                if (isFlutter && screenRecordingEndTime != null) screenRecordingEndTime else endFocusTime,
            )

            // If the screen is no longer held in memory, no sampling or end-screen record is
            // saved.
            screenMemoryDataSource.get(screenId)?.also { screen ->
                saveSamplingAndEndScreenCollections(screen)
            }
        }
    }

    private suspend fun saveSamplingAndEndScreenCollections(screen: Screen) {
        // These three values and hasChildren are only written to the log below.
        val canCollectExperience = validateCustomerConsents.isExperienceCollectable()
        val canCollectReplay = validateCustomerConsents.canCollectReplayData()
        val experiencePostSamplingFlag = samplingDataSource.postSamplingFlag()
        val hasChildren = screen.children.isNotEmpty()
        DXALogger.default.log(
            "🖥 FeatureScreen::uploadScreen uploadTasksImpl.uploadScreen " +
                "screenId ${screen.id} screenName ${screen.name} " +
                "folder name canCollectReplay $canCollectReplay " +
                "canCollectExperience $canCollectExperience " +
                "experiencePostSamplingFlag $experiencePostSamplingFlag " +
                "hasChildren $hasChildren",
        )

        // Sampling is saved only when a sampling object exists; a screen without an end time is
        // closed at the current time.
        samplingDataSource.get()?.let {
            save(
                sampling = it,
                screenPk = screen.id,
                samplingMemoryDataSource = samplingDataSource,
                endTime = screen.endTime ?: System.currentTimeMillis(),
                collectionRepository = collectionRepository,
                screenMemoryDataSource = screenMemoryDataSource,
            )
        }

        // The end record's o is the screen duration: start 1000 and end 4500 give 3500, and a
        // missing end time is measured against the current time.
        val endScreen =
            DXACollectionEndScreen(
                id = System.nanoTime(),
                o = screen.endTime?.minus(screen.startTime) ?: (System.currentTimeMillis() - screen.startTime),
            )

        collectionRepository.save(screen.id, endScreen)
        // Clear the notify-not-collect flag once it is set.
        samplingDataSource.get()?.takeIf {
            it.shouldNotifyNotCollect
        }?.also { samplingObject ->
            samplingObject.shouldNotifyNotCollect = false
            // The changed object is put back so later reads of the data source see the cleared
            // flag.
            samplingDataSource.put(samplingObject)
        }
    }

    /**
     * Returns the launched Job; the close step runs in a second coroutine launched from inside
     * this one.
     */
    fun endScreen(
        screenId: Long,
        screenName: String,
        startTime: Long,
        endTimeStamp: Long,
        screenRecordingEndTime: Long? = null,
    ) = sdkSession.launch(coreSdk.dispatchers.io) {
        withContext(coroutineContext) {
            DXALogger.default.log(
                "🖥 FeatureScreen::endScreen method called for screenId $screenId " +
                    "screenName $screenName with fT $endTimeStamp and screenRecordingEndTime: $screenRecordingEndTime",
            )
            // End time and post-sampling flag are written to the screen repository before scroll
            // attention and closing are handled.
            screenRepository.updateEndTimeById(screenId, endTimeStamp)
            screenRepository.updateJspsfById(
                screenId,
                samplingDataSource.postSamplingFlag(),
            )

            var scrollAttention = scrollAttentionDataSource.get(screenId)
            // Only the first entry is changed: its fT becomes endTimeStamp minus its old value,
            // kept at least 1. With endTimeStamp 5000, fT 3000 becomes 2000, while fT 6000 gives
            // -1000 and becomes 1. Nothing is saved when the list is empty.
            scrollAttention.firstOrNull()?.let { firstScrollAttention ->
                val beforeOnResumeTime = endTimeStamp - firstScrollAttention.fT
                firstScrollAttention.fT = if (beforeOnResumeTime <= 0) 1 else beforeOnResumeTime
                // The record id is the sum of all fT values read as milliseconds and converted to
                // nanoseconds, so fT values 2000 and 500 give 2,500,000,000; o is endTimeStamp
                // minus startTime.
                collectionRepository.save(
                    screenId,
                        DXACollectionScrollAttention(
                            id = TimeUnit.MILLISECONDS.toNanos(scrollAttention.sumOf { it.fT }),
                            d = scrollAttention,
                            o = endTimeStamp - startTime,
                            t = CollectionDataType.SCROLL_ATTENTION.value,
                        ),
                )
            }

            // Form tracking for this screen stops before the screen is closed.
            featureFormAnalytics.unTrackForm(screenId, screenName)
            // closeScreen launches on sdkSession rather than as a child, so this Job can complete
            // before the close work runs.
            closeScreen(
                screenId = screenId,
                endFocusTime = endTimeStamp,
                screenRecordingEndTime = screenRecordingEndTime,
            )
        }
    }

    /**
     * Returns the launched Job; nothing is persisted unless the index store returns an index for
     * the screen after it is put.
     */
    fun startScreen(screen: Screen) =
        sdkSession.launch(coreSdk.dispatchers.io) {
            // The orientation comes from the in-memory copy of the screen, defaulting to the VT2B
            // value when that copy is absent.
            val screenOrientation =
                screenMemoryDataSource.get(screen.id)?.orientation ?: OrientationType.VT2B.value
            val experiencePostSamplingFlag: Int? =
                samplingDataSource.postSamplingFlag()
            DXALogger.default.log(
                "🖥 FeatureScreen::startScreen method called -> screenId: ${screen.id}" +
                    " | screenName: ${screen.name} | " +
                    "screenOrientation: $screenOrientation | " +
                    "experiencePostSamplingFlag $experiencePostSamplingFlag",
            )
            screenIndexDataSource.let { screenIndexDataSource ->
                screenIndexDataSource.put(screen.id)

                screenIndexDataSource.get(screen.id)?.let { screenIndex ->
                    screen.postSamplingFlag = experiencePostSamplingFlag
                    screenRepository.save(screen.copy(sessionId = sessionDataSource.get().sessionId))

                    // sT is the current time in whole seconds, and o = 1 orders this record before
                    // the app-misc record.
                    val collectionStart =
                        DXACollectionStartScreen(
                            id = System.nanoTime(),
                            d =
                                StartScreen(
                                    sN = screen.name,
                                    sI = screenIndex,
                                    sT = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
                                    o = screenOrientation,
                                ),
                            t = CollectionDataType.SCREEN_START.value,
                            o = 1,
                        )
                    // Adding 1 to a later nanoTime reading keeps this id above the start record's
                    // id; o = 2 places it second.
                    val collectionAppMiscellaneous = DXACollectionAppMisc(
                        id = System.nanoTime() + 1,
                        d = AppMiscellaneous(
                            aL = FeatureLifecycle.INSTANCE.appLaunches,
                            sV = sessionDataSource.get().platform.version,
                            cT = networkStack.getConnectionType(coreSdk.appContext).value,
                        ),
                        t = CollectionDataType.APP_MISC.value,
                        o = 2,
                    )
                    // Both records are stored together under the screen's id.
                    collectionRepository.saveAll(screen.id, listOf(collectionStart, collectionAppMiscellaneous))
                }
            }
        }
}
