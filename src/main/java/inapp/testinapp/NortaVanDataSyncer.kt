/*
 * Moves buffered test in-app events into storage, groups them into stored batches for the current
 * session, and uploads those batches. For routine syncing, batchAndSyncData runs
 * createAndSaveBatches and then syncData, and it skips both while a termination is in progress.
 * syncAndTerminateSession raises that termination flag, flushes and uploads everything, and clears
 * the session. In its finally block it lowers the flag and notifies the controller.
 * createAndSaveBatches and syncData share one lock and the in-memory lastSyncedCampaignPath.
 * Events leave storage only after their batch is saved, and batches leave storage only after a
 * successful upload.
 */
package inapp.testinapp

import android.content.Context
import app.inapp.batch.InAppBatchEntity
import app.inapp.batch.InAppEventEntity
import app.trigger.EvaluatorFacade
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import app.json.JsonConverter
import model.EmptyResult
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils
import utils.TimeUtils
import inapp.repository.PayloadMapper
import inapp.session.SessionTerminationMeta
import inapp.testinapp.model.TestInAppBatch
import inapp.testinapp.model.TestInAppSession
import inapp.trigger.InAppModule
import inapp.internal.InAppUtils
import inapp.nortavan.InAppEventTracker
import inapp.trigger.NortaVanSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.json.JSONObject

/**
 * Test InApp Helper class for generic test inApp operation.
 * Holds logic for batch creation, data syncing and session termination
 */
class NortaVanDataSyncer(private val sdkInstance: SdkInstance) {

    private val logTag = "InApp_9.2.1_NortaVanHelper"
    /**
     * Guards createAndSaveBatches and syncData, so on one instance building batches and uploading
     * them never overlap.
     */
    private val lock = Any()

    /**
     * The campaign path placed in the most recent batch, kept only in memory. It starts as null,
     * so the first pass that finds no events but has a non-null path still produces a batch.
     */
    private var lastSyncedCampaignPath: JsonObject? = null

    /**
     * Create batches at required checks and interval
     */
    fun createAndSaveBatches(context: Context) {
        synchronized(lock) {
            try {
                if (!InAppUtils.isNortaVanSyncAllowed(context, sdkInstance)) {
                    return
                }
                sdkInstance.logger.log { createAndSaveBatchesStartMessage() }
                // The stored session is read once, and its campaign id and attributes label every
                // batch built in this call.
                val storage = InAppModule.getRepository(context, sdkInstance)

                val inAppSessionMeta = storage.getNortaVanSession()

                if (inAppSessionMeta == null) {
                    sdkInstance.logger.log { nortaVanMetaNullMessage() }
                    return
                }

                // write events from cache to storage and clear cache
                writeEventsToStorage(context)

                // fetch events to create batches
                do {
                    // Each pass takes at most 100 stored events. With 250 events the passes take
                    // 100, 100 and 50. A fourth pass then finds none, and if the path matches the
                    // one just stored, it returns.
                    val events = storage.getNortaVanDataPoints(100)

                    // fetch campaign path and compare with last synced path
                    val campaignPath = readCampaignMeta(context, inAppSessionMeta.campaignId)
                        ?.let { JsonConverter.toJsonObject(it) }
                    // With no events, a batch holding an empty event list is still written when
                    // the campaign path differs from the last one. Otherwise the loop ends here.
                    if (events.isEmpty()) {
                        if (!hasCampaignPathChanged(lastSyncedCampaignPath, campaignPath)) {
                            sdkInstance.logger.log { noChangeMessage() }
                            return // events not available and path not changed
                        }
                        sdkInstance.logger.log { campaignPathChangedMessage() }
                    }

                    val nortaVanBatch = TestInAppBatch(
                        inAppSessionMeta.campaignId,
                        inAppSessionMeta.attributes,
                        events.map {
                            // Each stored details string is parsed back into JSON. If parsing
                            // throws, the catch below ends the call, and that pass's events stay
                            // in storage.
                            val details = JSONObject(it.details)
                            PayloadMapper().nortaVanEventFromJson(details)
                        },
                        campaignPath
                    )

                    val serializedBatch = NortaVanSerializer.nortaVanBatchToJson(nortaVanBatch)
                    // Recorded once serialization succeeds, so the next empty-event pass compares
                    // against this path.
                    lastSyncedCampaignPath = campaignPath
                    sdkInstance.logger.log { updatedLastSyncedPathMessage() }

                    // The first argument of -1 is passed for the new row's id. A return of -1L is
                    // treated as a failed write, and the events are then kept for a later call.
                    val rowId = storage.saveNortaVanBatch(
                        InAppBatchEntity(-1, serializedBatch, CoreUtils.generateBatchId())
                    )
                    if (rowId == -1L) {
                        sdkInstance.logger.log(1) { writeBatchErrorMessage() }
                        return
                    }

                    // Deleting only after the batch row exists means a failed save never discards
                    // events. They are simply batched again next time.
                    val updatedRows = storage.deleteNortaVanDataPoints(events)
                    if (updatedRows == -1L) {
                        sdkInstance.logger.log(1) { deleteDataPointsErrorMessage() }
                        return
                    }
                } while (true)
            } catch (t: Throwable) {
                // Any throwable ends the loop and releases the lock. Events and batches written so
                // far stay in storage.
                sdkInstance.logger.log(1, t) { createAndSaveBatchesErrorMessage() }
            }
        }
    }

    /**
     * Fetches the stored campaign data for this id under the in-app module. A null result leads to
     * a null campaign path in the batch.
     */
    private fun readCampaignMeta(context: Context, campaignId: String): JSONObject? {
        return EvaluatorFacade.getCampaignData(
            context,
            sdkInstance,
            CampaignModule.IN_APP,
            campaignId
        )
    }

    /**
     * Built again for every batch upload, so each request carries the app state and the time of
     * that upload.
     */
    private fun buildSyncMeta(): JsonObject {
        return buildJsonObject {
            put("appState", JsonPrimitive(CoreUtils.getAppState()))
            put("request_time", JsonPrimitive(TimeUtils.currentTime()))
        }
    }

    private fun hasCampaignPathChanged(
        lastSyncedCampaignPath: JsonObject?,
        currentCampaignPath: JsonObject?
    ): Boolean {
        sdkInstance.logger.log { campaignPathLogMessage(currentCampaignPath) }
        // A missing current path never counts as a change. This stops empty batches from being
        // made when campaign data is absent.
        if (currentCampaignPath == null) {
            return false
        }
        if (lastSyncedCampaignPath == null) {
            sdkInstance.logger.log { lastSyncedPathNullMessage() }
            return true
        }
        // Both paths exist, so the result depends only on JSON equality. Identical content means
        // no new empty-event batch.
        return !InAppUtils.isJsonObjectEqual(currentCampaignPath, lastSyncedCampaignPath)
    }

    fun syncAndTerminateSession(context: Context, sessionTerminationMeta: SessionTerminationMeta) {
        try {
            sdkInstance.logger.log { syncAndTerminateSessionStartMessage() }

            // The termination event is tracked before the flag is raised and before any batching
            // is done.
            InAppEventTracker.trackSessionTerminated(sdkInstance, sessionTerminationMeta.reason)

            // While this flag is true, batchAndSyncData returns early, so only this method batches
            // and uploads until the finally block lowers it.
            InAppModule.getController(sdkInstance).setNortaVanTerminationInProgress(true)

            // write in memory event to storage and create batches
            createAndSaveBatches(context)

            // sync all created batches
            syncData(context)

            val storage = InAppModule.getRepository(context, sdkInstance)
            val controller = InAppModule.getController(sdkInstance)
            // The in-memory session is cleared first. The stored session is then read for the log
            // and only after that removed from storage.
            controller.clearCachedNortaVanSession()

            val sessionMeta = storage.getNortaVanSession()
            sdkInstance.logger.log { sessionTerminatedMessage(sessionMeta) }

            controller.clearStoredNortaVanSession(context)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { syncAndTerminateErrorMessage() }
        } finally {
            // runs irrespective of the sync result
            val controller = InAppModule.getController(sdkInstance)
            // Runs whether or not the sync succeeded, so the flag can never stay raised and the
            // controller is always told the session ended.
            controller.setNortaVanTerminationInProgress(false)
            controller.onNortaVanSessionTerminated(context, sessionTerminationMeta)
        }
    }

    /**
     * Returns true only when storage holds no more batches. A disallowed sync, a failed batch or a
     * thrown error yields false.
     */
    fun syncData(context: Context): Boolean {
        synchronized(lock) {
            try {
                if (!InAppUtils.isNortaVanSyncAllowed(context, sdkInstance)) {
                    return false
                }

                sdkInstance.logger.log { syncDataStartMessage() }
                val storage = InAppModule.getRepository(context, sdkInstance)
                do {
                    // At most 100 batches per pass. The loop keeps fetching until a pass finds
                    // none or an upload fails.
                    val batches = storage.getNortaVanBatches(100)

                    if (batches.isEmpty()) {
                        sdkInstance.logger.log { nothingToSyncMessage() }
                        return true
                    }

                    batches.forEach { batch ->
                        sdkInstance.logger.log { syncingBatchMessage(batch) }
                        val result = storage.syncNortaVanData(
                            context,
                            batch.batchId,
                            batch.payload,
                            buildSyncMeta()
                        )
                        // An EmptyResult stops the whole sync at once. Batches already uploaded
                        // have been deleted, and this one and the rest stay stored for a later
                        // attempt.
                        if (result is EmptyResult) {
                            sdkInstance.logger.log(1) { batchSyncFailedMessage() }
                            return false
                        }
                        // Removed only after its upload succeeds, so a failed upload is retried
                        // from storage.
                        storage.deleteNortaVanBatch(batch)
                    }
                } while (batches.isNotEmpty())
            } catch (t: Throwable) {
                // A disabled network or account is logged without the stack trace, and every other
                // throwable is logged with it.
                if (t is NetworkRequestDisabledException) {
                    sdkInstance.logger.log(1) { accountDisabledMessage() }
                } else {
                    sdkInstance.logger.log(1, t) { syncDataErrorMessage() }
                }
            }
            // Reached only through the catch, because each normal exit returns from inside the
            // loop.
            return false
        }
    }

    fun writeEventsToStorage(context: Context) {
        try {
            sdkInstance.logger.log { writeEventsStartMessage() }

            val cache = InAppModule.getCache(sdkInstance)
            // Without a cached session or campaign id, nothing is copied and the event cache is
            // left untouched.
            val sessionMeta = cache.nortaVanSession ?: return

            val sessionId = sessionMeta.campaignId ?: return

            val storage = InAppModule.getRepository(context, sdkInstance)
            // A copy is taken so the cache can be emptied before the storage writes run over that
            // copy.
            val events = cache.nortaVanEvents.toList()
            cache.clearNortaVanEvents()

            // Each event becomes a row holding its time in milliseconds, the campaign id as the
            // session key, and its serialized JSON.
            events.forEach {
                storage.saveNortaVanDataPoint(
                    InAppEventEntity(
                        -1,
                        TimeUtils.toMillis(it.time),
                        sessionId,
                        NortaVanSerializer.nortaVanEventToJson(it).toString()
                    )
                )
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { writeEventsErrorMessage() }
        }
    }

    fun batchAndSyncData(context: Context) {
        try {
            sdkInstance.logger.log { batchAndSyncDataStartMessage() }

            // terminate session in progress, exclude the data sync
            val inAppController = InAppModule.getController(sdkInstance)
            // While isNortaVanTerminationInProgress() returns true, this batching and syncing is skipped.
            if (inAppController.isNortaVanTerminationInProgress()) {
                sdkInstance.logger.log { writeEventsTerminationMessage() }
                return
            }

            // Batches are created before the sync, so events written just now are uploaded in the
            // same call.
            createAndSaveBatches(context)
            syncData(context)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { batchAndSyncDataErrorMessage() }
        }
    }

    /**
     * Each builder below is called only from inside a logger lambda in this class, and only the
     * log output depends on its text.
     */
    private fun writeEventsTerminationMessage(): String {
        return "$logTag writeEventsToStorage() : NortaVan Session Termination in Progress,Returning"
    }

    private fun batchAndSyncDataErrorMessage(): String {
        return "$logTag batchAndSyncData(): "
    }

    private fun createAndSaveBatchesStartMessage(): String {
        return "$logTag createAndSaveBatches() : Create batches for NortaVan Data"
    }

    private fun nortaVanMetaNullMessage(): String {
        return "createAndSaveBatches() : Test InApp Meta is Null"
    }

    private fun noChangeMessage(): String {
        return "createAndSaveBatches() : No events and campaign path not changed, returning"
    }

    private fun campaignPathChangedMessage(): String {
        return "createAndSaveBatches() : No events but campaign path changed, create batch"
    }

    private fun updatedLastSyncedPathMessage(): String {
        return "createAndSaveBatches() : Updated Last Synced Campaign Path: $lastSyncedCampaignPath"
    }

    private fun writeBatchErrorMessage(): String {
        return "$logTag createAndSaveBatches() : Error writing batch"
    }

    private fun deleteDataPointsErrorMessage(): String {
        return "$logTag createAndSaveBatches() : Error deleting data points"
    }

    private fun createAndSaveBatchesErrorMessage(): String {
        return "$logTag createAndSaveBatches() : "
    }

    private fun batchAndSyncDataStartMessage(): String {
        return "$logTag batchAndSyncData(): Batch and Sync Test InApp Data"
    }

    private fun writeEventsStartMessage(): String {
        return "$logTag writeEventsToStorage() : Writing Events to Storage"
    }

    private fun writeEventsErrorMessage(): String {
        return "$logTag writeEventsToStorage(): "
    }

    private fun syncDataErrorMessage(): String {
        return "$logTag syncData() : "
    }

    private fun accountDisabledMessage(): String {
        return "$logTag syncData() : Account or SDK Disabled."
    }

    private fun batchSyncFailedMessage(): String {
        return "$logTag syncData() : Batch Syncing Failed, returning"
    }

    private fun syncingBatchMessage(batch: InAppBatchEntity): String {
        return "$logTag syncData() : Syncing batch, batch-id: ${batch.batchId}"
    }

    private fun nothingToSyncMessage(): String {
        return "$logTag syncData() : Nothing found to send."
    }

    private fun syncDataStartMessage(): String {
        return "$logTag syncData() : Sync NortaVan Data"
    }

    private fun syncAndTerminateErrorMessage(): String {
        return "$logTag syncAndTerminateSession(): "
    }

    /**
     * The session may already be gone from storage, in which case the message shows a null
     * campaign id.
     */
    private fun sessionTerminatedMessage(sessionMeta: TestInAppSession?): String {
        return "$logTag syncAndTerminateSession() : Test InApp Session Terminated for ${sessionMeta?.campaignId}"
    }

    private fun syncAndTerminateSessionStartMessage(): String {
        return "$logTag syncAndTerminateSession(): Sync And Terminate NortaVan Session"
    }

    private fun campaignPathLogMessage(currentCampaignPath: JsonObject?): String {
        return "hasCampaignPathChanged() : CurrentCampaignPath: $currentCampaignPath"
    }

    private fun lastSyncedPathNullMessage(): String {
        return "hasCampaignPathChanged() : lastSyncedCampaignPath is Null"
    }
}
