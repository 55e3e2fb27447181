/*
 * Saves session-replay screenshots for a screen. start subscribes to the screenshot flow for the
 * activity and screen and drops screens whose name, or first child's name, is blocked by the
 * current config. Each remaining screenshot is saved under a running index, and a placeholder
 * result also stores a placeholder collection entry. Jobs are held per screen id. end resets the
 * index, the recordings and auto masking, then cancels that screen's job. The index is a single
 * field shared by all screens until it is reset.
 */
package com.zalbetia.dxa.core.screen

import android.app.Activity
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.entity.DXACollectionPlaceHolder
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.ext.cancel
import com.zalbetia.dxa.core.features.FeatureSessionReplay
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ScreenRecording(
    private val coreSdk: DXASdkCore,
    private val configService: ConfigService,
    private val featureSessionReplay: FeatureSessionReplay,
    private val sdkSession: CoroutineScope,
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val collectionRepository: CollectionRepository,
) {
    private val onScreenshotReceivedJobs = mutableMapOf<Long, Job>()

    /**
     * Starts at -1 so the pre-increment before each save gives 0 to the first screenshot, 1 to the
     * second, and so on.
     */
    private var screenshotIndex: Int = -1

    fun end(screenId: Long) {
        // The index goes back to -1 here, so the next started screen numbers its screenshots from
        // 0 again.
        resetRecordings()
        resetAutoMasking()

        onScreenshotReceivedJobs.cancel(screenId)
    }

    fun resetAutoMasking() {
        featureSessionReplay.resetAutoMaskingForScreen()
    }

    fun resetRecordings() {
        screenshotIndex = -1

        featureSessionReplay.resetRecordings()
    }

    fun start(activity: Activity, screen: Screen) {
        // The same fresh background scope drives the replay flow and collects it, so the job
        // stored below is the handle used to stop it.
        val scope = CoroutineScope(coreSdk.dispatchers.background)

        val onScreenshotReceivedJob =
            featureSessionReplay.onSharedScreenshotReceived(screenId = screen.id, activity = activity, coroutineScope = scope)
                .onEach { replayResult ->
                    val dstDisableScreenTracking = configService.getCurrentConfig().dstDisableScreenTracking
                    DXALogger.default
                        .log("♻️ onSharedScreenshotReceived $replayResult for screen with id ${screen.id} , name ${screen.name}, children ${screen.children.map { it.name }} and blocked $dstDisableScreenTracking")
                    // Only the first child is checked. With no children, the saves below fall back
                    // to the screen's own id and name.
                    val firstChild = screen.children.firstOrNull()
                    val firstChildName = firstChild?.name ?: ""
                    val isChildMatched = dstDisableScreenTracking.contains(firstChildName)
                    // Screens whose own or first child's name is blocked are not recorded
                    if (!dstDisableScreenTracking.contains(screen.name) && !isChildMatched) {
                        if (replayResult.isPlaceholder) {
                            // Launched in the sdkSession scope on io, not in the per-screen scope,
                            // so cancelling the screen job does not stop this save.
                            sdkSession.launch(coreSdk.dispatchers.io) {
                                // Duration is now minus the stored start time. For example, a
                                // start of 1000 and a now of 4000 gives 3000. When there is no
                                // record, startTime is 0 and the value is the full current epoch
                                // millis.
                                val screenStartTime = screenInfoDataSource.get(firstChild?.id ?: screen.id)?.startTime ?: 0L
                                collectionRepository.save(
                                    firstChild?.id ?: screen.id,
                                    DXACollectionPlaceHolder(System.nanoTime(), true, System.currentTimeMillis() - screenStartTime)
                                )
                            }
                        }
                        // Placeholder results also take an index, because they too are saved as
                        // screenshots after the placeholder entry.
                        ++screenshotIndex
                        featureSessionReplay.saveScreenShot(
                            bitmap = replayResult.screenshot,
                            screenId = firstChild?.id ?: screen.id,
                            screenName = firstChild?.name ?: screen.name,
                            timeStamp = replayResult.timeStamp,
                            index = screenshotIndex
                        )
                    }
                }
                .catch {
                    // Errors are only logged; the flow then completes and no further screenshots
                    // are saved for this screen.
                    DXALogger.default.log("♻️ onSharedScreenshotReceived for screen with id ${screen.id} and name ${screen.name} exception $it")
                }
                .onCompletion {
                    // Also runs when end cancels the job.
                    DXALogger.default
                        .log("♻️ onSharedScreenshotReceived onCompletion for screen ${screen.name} with id ${screen.id} and name ${screen.name}")
                }
                .launchIn(scope)

        // A repeated start for the same id replaces the stored job in the map.
        onScreenshotReceivedJobs[screen.id] = onScreenshotReceivedJob
    }
}
