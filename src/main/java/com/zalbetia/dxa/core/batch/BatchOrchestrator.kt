package com.zalbetia.dxa.core.batch

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.ConnectivityType
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.internal.logic.providers.ApplicationProvider
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.networking.NetworkStack
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.utils.ZipHelper
import com.zalbetia.dxa.data.DxaResult
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.BatchRepository
import com.zalbetia.dxa.data.repository.ScreenRepository
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Orchestrates the batching and sending of analytic data.
 *
 * This class periodically checks for completed screen sessions, packages their events into
 * compressed batch files, and sends them to the backend. It handles network connectivity, service
 * configuration changes, and retry/cleanup logic.
 *
 * @param coreSdk Access to SDK dispatchers and status.
 * @param sdkSession The coroutine scope tied to the SDK session.
 * @param screenInfoDataSource Source for all screen infos
 * @param sessionDataSource Source for all sessions
 * @param batchDataCreator Responsible for reading event files and creating the raw batch file.
 * @param batchDataCleaner Responsible for deleting local data after successful or failed upload.
 * @param zipHelper Utility to compress the raw batch file.
 * @param configService Service to fetch configuration (and check if using cache/default).
 * @param samplingDataSource Source of sampling metadata.
 * @param batchRepository Repository for sending the actual network request.
 * @param screenRepository Repository to fetch screen information from DB/Memory.
 */
class BatchOrchestrator internal constructor(private val coreSdk: DXASdkCore,
                        private val sdkSession: CoroutineScope,
                        private val screenInfoDataSource: ScreenMemoryDataSource,
                        private val sessionDataSource: SessionMemoryDataSource,
                        private val batchDataCreator: BatchDataCreator,
                        private val batchDataCleaner: BatchDataCleaner,
                        private val zipHelper: ZipHelper,
                        private val configService: ConfigService,
                        private val samplingDataSource: SamplingMemoryDataSource,
                        private val batchRepository: BatchRepository,
                        private val screenRepository: ScreenRepository,
                        private val networkStack: NetworkStack,
                        ) {
    companion object {
        private const val MAX_PARALLEL_BATCHES = 5
    }

    /**
     * Read by callers. It is written only by this class: in startLoop, stopLoop,
     * sendLastBatchAndExit, and when the SDK is found stopped.
     */
    var isRunning = false
        private set

    private var currentLoopJob: Job? = null

    /**
     * Determines if the batch sending service should currently be considered active.
     *
     * This flag is used to pause processing when the backend responds with errors that necessitate
     * stopping traffic.
     */
    private var isServiceOnline: Boolean = true

    private fun checkConnection(): Boolean {
        val context = ApplicationProvider.application?.applicationContext
        val currentConnection = context?.let { networkStack.getConnectionType(it) }
        val expectedConnection = sessionDataSource.get().connectivityType

        DXALogger.default.log("BatchOrchestrator ->     current connection: $currentConnection |expected connection: $expectedConnection", logLevel = LogLevel.DEVELOPER)

        // NONE is never accepted. A WIFI expectation needs a current WIFI connection, while any
        // other expectation accepts every non-NONE value, including null when no application
        // context exists.
        val isValid = if (currentConnection == ConnectivityType.NONE || (expectedConnection == ConnectivityType.WIFI && currentConnection != ConnectivityType.WIFI)) {
            DXALogger.default.log("BatchOrchestrator ->     Data must be sent over WiFi only. Current connection: $currentConnection", logLevel = LogLevel.DEVELOPER)
            DXALogger.default.log("BatchOrchestrator -> ⏹️ End loop!", logLevel = LogLevel.DEVELOPER)
            false
        } else true
        return isValid
    }

    /**
     * Fetches list of screens ready to be batched.
     *
     * @return List of screens
     */
    private suspend fun getCandidateScreens(): List<Screen> {
        val candidateScreens = mutableListOf<Screen>()
        val currentSession = sessionDataSource.get()

        // An empty sessionId is treated as having no session.
        if (currentSession.sessionId == "") {
            DXALogger.default.log("BatchOrchestrator ->     session not found. Cannot get candidate screens.", logLevel = LogLevel.DEVELOPER)
            return emptyList()
        }

        val result = screenRepository.getAllBySessionId(currentSession.sessionId)
        // Both null data and an empty list mean nothing is sent.
        if (result.data.isNullOrEmpty()) return emptyList()

        for (screen in result.data!!) {
            // A screen counts as finished when endTime is null or any non-zero value. Only an
            // endTime of exactly 0 marks it as still open.
            val hasEndTime = screen.endTime == null || screen.endTime != 0L

            // The first entry in the screen info source is a candidate even while still open. This
            // lookup does not depend on the screen being checked, so it gives the same result on
            // every pass.
            val firstId = screenInfoDataSource.get().values.toList().firstOrNull()
            val isFirst = firstId != null && screen.id == firstId.id

            val isCandidate = hasEndTime || isFirst
            if (isCandidate && screenCanBeSent(screen)) {
                candidateScreens.add(screen)
                // At most MAX_PARALLEL_BATCHES (5) screens are taken per iteration. Any remaining
                // finished screens are picked up on later iterations.
                if (candidateScreens.size == MAX_PARALLEL_BATCHES) break
            }
        }
        return candidateScreens
    }

    /**
     * The core execution method that runs periodically to package and send data.
     *
     * It performs the following steps:
     * 1. Checks if the service is online and if live configuration is available.
     * 2. Checks network connectivity (e.g., ensuring WiFi if required).
     * 3. Queries the database for `Screen` sessions that have completed.
     * 4. Calls `sendBatch` for each relevant screen.
     *
     * @param time The timestamp of the current loop iteration.
     */
    private suspend fun loop(time: Long) {
        DXALogger.default.log("BatchOrchestrator -> 🔄 Looping! at time: ${Date(time)}", logLevel = LogLevel.DEVELOPER)

        if (!isServiceOnline) {
            DXALogger.default.log("BatchOrchestrator ->     Service is offline. Stopping loop!", logLevel = LogLevel.DEVELOPER)
            // The job is cancelled and the rest of this iteration is skipped.
            currentLoopJob?.cancel()
            return
        }

        if (!coreSdk.running) {
            DXALogger.default.log("BatchOrchestrator ->     SDK is not running. Stopping loop!", logLevel = LogLevel.DEVELOPER)
            // Resetting isRunning lets a later startLoop launch a new job.
            isRunning = false
            currentLoopJob?.cancel()
        }

        // The job stays alive while the config comes from cache or defaults, and this check runs
        // again on the next interval.
        if (configService.usingCacheOrDefault) {
            DXALogger.default.log("BatchOrchestrator ->     Live configuration not called yet. Skipping loop.", logLevel = LogLevel.DEVELOPER)
            DXALogger.default.log("BatchOrchestrator -> ⏹️ End loop!", logLevel = LogLevel.DEVELOPER)
            return
        }

        if (!checkConnection()) return

        val candidateScreens = getCandidateScreens()

        if (candidateScreens.isEmpty()) {
            DXALogger.default.log("BatchOrchestrator ->     not found candidate screens to send in this loop iteration.", logLevel = LogLevel.DEVELOPER)
            DXALogger.default.log("BatchOrchestrator -> ⏹️ End loop!", logLevel = LogLevel.DEVELOPER)
            return
        }
        DXALogger.default.log("BatchOrchestrator ->     found ${candidateScreens.size} candidate screens to send.", logLevel = LogLevel.DEVELOPER)

        val currentSession = sessionDataSource.get()
        for (currentScreen in candidateScreens) {
            sendBatch(currentScreen, currentSession, time)
        }
        DXALogger.default.log("BatchOrchestrator -> ⏹️ End loop!", logLevel = LogLevel.DEVELOPER)
    }

    /**
     * Starts the loop that runs at an interval time.
     */
    fun startLoop() {
        if (this.isRunning) {
            DXALogger.default.log("BatchOrchestrator ->     BatchOrchestrator already started. Skipping startLoop.", logLevel = LogLevel.DEVELOPER)
            return
        }
        DXALogger.default.log("BatchOrchestrator ->     Starting BatchOrchestrator.", logLevel = LogLevel.DEVELOPER)
        // Any job left from an earlier start is cancelled before the new one is launched.
        currentLoopJob?.cancel()
        currentLoopJob = sdkSession.launch(coreSdk.dispatchers.background) {
            // isRunning is set only once the coroutine starts, not when launch is called.
            isRunning = true
            while (isActive) {
                // The first send happens only after one full interval, because the wait comes
                // before the loop body.
                waitDelay()
                loop(System.currentTimeMillis())
            }
        }
    }

    /**
     * Stops the loop job and marks the orchestrator as not running.
     */
    fun stopLoop() {
        DXALogger.default.log("BatchOrchestrator ->     Stopping BatchOrchestrator.", logLevel = LogLevel.DEVELOPER)
        currentLoopJob?.cancel()
        isRunning = false
    }

    /**
     * Cancels the periodic loop and runs one last loop iteration.
     */
    fun sendLastBatchAndExit(): Job {
        isRunning = false
        currentLoopJob?.cancel()
        // This iteration runs in its own job on the io dispatcher, so cancelling currentLoopJob
        // does not stop it.
        return sdkSession.launch(coreSdk.dispatchers.io) {
            loop(System.currentTimeMillis())
        }
    }

    /**
     * Handles cleanup on a failed send attempt.
     *
     * @param screenId Screen that failed to send.
     * @param batchId Identifier for the failed batch.
     * @param batch Data related to the failed batch (used for cleanup).
     */
    private fun onSendFailure(screenId: Long, batchId: String, batch: BatchData) {
        DXALogger.default.log("BatchOrchestrator ->     🚨 !!!ERROR!!! on batch for $screenId and batchId: $batchId", logLevel = LogLevel.DEVELOPER)
        // When the repository says to stop, the batch files are kept (only temporary data is
        // removed) and the next loop iteration cancels the job. Otherwise the batch is deleted in
        // the background without waiting.
        val shouldBeStopLoop = batchRepository.shouldBeStopLoop()
        this.isServiceOnline = !shouldBeStopLoop
        if (!shouldBeStopLoop) {
            sdkSession.launch(coreSdk.dispatchers.io) {
                batchDataCleaner.clean(batch)
            }
        }

        // Temporary data is removed on every failure, whatever shouldBeStopLoop returned.
        batchDataCleaner.cleanTmpData(batch)
    }

    /**
     * Handles cleanup and data removal after a successful send.
     */
    private fun onSendSuccess(screenId: Long, batchId: String, batch: BatchData): Job {
        return sdkSession.launch(coreSdk.dispatchers.io) {
            DXALogger.default.log("BatchOrchestrator ->     ✅ work finished OK for screen $screenId and batchId: $batchId ", logLevel = LogLevel.DEVELOPER)
            DXALogger.default.log("BatchOrchestrator ->     🧹 removing batch data for screen $screenId", logLevel = LogLevel.DEVELOPER)
            batchDataCleaner.clean(batch)
            // After a successful send, the retries are reset
            batchRepository.resetRetries()
        }
    }

    /**
     * Checks if the screen is in a valid state to be batched (is not an Activity with children).
     */
    private fun screenCanBeSent(screen: Screen): Boolean {
        val isActivity = screen.type == ScreenType.ACTIVITY
        val hasChildren = screen.children.isNotEmpty()
        // Only an ACTIVITY with children is rejected. Every other type, and an activity without
        // children, passes.
        val isValidCandidate = !isActivity || !hasChildren

        DXALogger.default.log("BatchOrchestrator ->     analysing screenId ${screen.id} | isActivity: $isActivity | hasChildren: $hasChildren-(children: ${screen.children}) | isValidCandidate: $isValidCandidate", logLevel = LogLevel.DEVELOPER)

        return isValidCandidate
    }

    private suspend fun waitDelay() {
        // The interval is configured in seconds, so a dstBufferDuration of 10 gives 10000 ms. The
        // config is read again on every wait.
        delay(TimeUnit.SECONDS.toMillis(configService.getCurrentConfig().dstBufferDuration.toLong()))
    }

    /**
     * Packages data for a single screen, creates a zip file, and sends the data. Waits for the
     * cleanup after a successful send to finish.
     *
     * @return True if the batch was successfully sent, false otherwise.
     */
    suspend fun sendBatch(screen: Screen, currentSession: Session, time: Long): Boolean {
        // For example, screen id 42 sent at time 5000 gives batchId "42_5000". All screens in one
        // loop share the same time.
        val batchId = "${screen.id}_$time"
        val batchData = batchDataCreator.getBatch( currentSession, screen.id, batchId, screen.startTime, screen.endTime, time)
        // A batch with no collection ids is neither zipped nor sent, and nothing is cleaned here.
        if (batchData.collectionIds.isEmpty())  {
            DXALogger.default.log("BatchOrchestrator ->     Empty events in ${screen.id}", logLevel = LogLevel.DEVELOPER)
            return false
        }
        // If zipping returns null, the send is skipped and no cleanup runs for this batch.
        val zipFile = zipHelper.createZipFile(batchData.batchFile) ?: run {
            DXALogger.default.log("BatchOrchestrator ->     🚨 Error on creating zip file for screen ${screen.id}", logLevel = LogLevel.DEVELOPER)
            return false
        }

        DXALogger.default.log("BatchOrchestrator ->     sending batch for screen ${screen.id} batchId:$batchId", logLevel = LogLevel.DEVELOPER)
        // The sampling flag comes from the live source only while the session is unchanged.
        // Otherwise the flag stored on the screen is used, and null falls back to 1.
        val isSameSession = currentSession.sessionId == sessionDataSource.get().sessionId
        val postSamplingFlag = if (isSameSession) samplingDataSource.postSamplingFlag() else  screen.postSamplingFlag
        val result = batchRepository.sendBatch(
            screen.id,
            screen.name,
            screen.startTime,
            currentSession.sessionId,
            configService.getCurrentConfig().propertyId,
            currentSession.leadId,
            zipFile,
            postSamplingFlag ?: 1
        )

        return when (result) {
            is DxaResult.Success -> {
                // Joining makes the caller wait until the cleanup of this batch finishes before it
                // moves on to the next screen.
                onSendSuccess(screen.id, batchId, batchData).join()
                true
            }

            else -> {
                onSendFailure(screen.id, batchId, batchData)
                DXALogger.default.log("BatchOrchestrator ->     🚨 Error on sending batch for screen ${screen.id} batchId:$batchId - ${result.error}", logLevel = LogLevel.DEVELOPER)
                false
            }
        }
    }
}
