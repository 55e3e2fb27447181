package inapp.trigger

import android.content.Context
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.exception.NetworkRequestFailedException
import com.moengage.inapp.internal.model.SyncType
import core.ContextUtils
import identity.IdentifierMapper
import inapp.nortavan.InAppEventTracker
import app.json.JsonConverter
import com.moengage.core.internal.model.SdkInstance
import kotlinx.serialization.json.JsonObject
import state.notifier.UserStateData
import inapp.model.NortaVanEventTrackingData
import com.moengage.core.internal.utils.CoreUtils
import nortavan.NortaVanSession
import util.DeviceUtils
import utils.TimeUtils

/**
 * Manages synchronization of metadata with the remote server
 */
internal class MetaSyncManager(private val sdkInstance: SdkInstance) {

    private val tag = "InApp_9.2.1_MetaSyncManager"

    /**
     * Guards all sync state. Every sync is driven from inside syncMeta under this lock, and JVM
     * monitors are reentrant, so the recursive syncMeta call from triggerPendingSync re-acquires
     * it on the same thread.
     */
    private val lock = Any()
    private var isSyncInProgress = false
    /**
     * FIFO queue of immediate-sync requests that arrive while a sync is running. Only non-null
     * data is added, and triggerPendingSync removes the oldest first.
     */
    private val pendingImmediateSyncs = mutableListOf<UserStateData?>()
    private var isSyncComplete = false
    private var isSyncSuccessful = false
    private var uid: String? = null
    /**
     * Starts as emptyMap but becomes null after resetMetaSyncStatus. hasUserStateChanged compares
     * with `!=`, so an empty map and null count as a change.
     */
    private var userIdentities: Map<String, String>? = emptyMap()
    /**
     * The test in-app meta at the last successful sync. A different value forces isSyncRequired to
     * return true.
     */
    private var lastSyncedInAppMeta: NortaVanSession? = null

    /**
     * Returns [Boolean] indicating whether the sync process has been completed or not.
     */
    fun isSyncCompleted(): Boolean = isSyncComplete

    /**
     * Returns [Boolean] indicating whether the sync is not successful.
     */
    fun isSyncFailed(): Boolean = isSyncComplete && !isSyncSuccessful

    /**
     * Checks if a new sync is required based on elapsed time, sync interval, and changes in InApp Meta.
     *
     * @param lastSyncTime The last time the sync was performed.
     * @param currentTime The current time.
     * @param apiSyncInterval The interval between syncs.
     * @param isMetaSyncSuccessful Whether the last sync was successful.
     * @param nortaVanMeta The current NortaVan configuration.
     * @return True if a new sync is required, false otherwise.
     */
    fun isSyncRequired(
        lastSyncTime: Long,
        currentTime: Long,
        apiSyncInterval: Long,
        isMetaSyncSuccessful: Boolean,
        nortaVanMeta: NortaVanSession?
    ): Boolean {
        sdkInstance.logger.log(4) {
            "$tag isServerSyncRequired(): "
        }
        // Uses a strict comparison: with lastSyncTime 10,000 and interval 3,600, a sync is due
        // only once currentTime exceeds 13,600. A failed or never-completed sync, or changed test
        // meta, forces a sync regardless of time.
        return ((lastSyncTime + apiSyncInterval) < currentTime) ||
                (!isMetaSyncSuccessful) || (lastSyncedInAppMeta != nortaVanMeta)
    }

    /**
     * Checks if the user state has changed based on the provided [UserStateData].
     * The check are based on the current and old states of the user, including user identities
     * and the user's unique ID (UID).
     * So that it can perform the immediate sync.
     *
     * @param previousUid The previous user ID.
     * @param previousIdentities The previous user identities.
     * @param userStateData The current user state data.
     * @return `true` if the user state has changed, `false` otherwise.
     */
    fun hasUserStateChanged(
        previousUid: String?,
        previousIdentities: Map<String, String>?,
        userStateData: UserStateData?
    ): Boolean {
        // Missing attributes give null. A null uid against a null previous uid counts as
        // unchanged.
        val newUserIdentity: Map<String, String>? = userStateData?.data?.getMap("identities")
        val currentUserIdentifier: String? = userStateData?.data?.getString("uid")
        return currentUserIdentifier != previousUid || newUserIdentity != previousIdentities
    }

    /**
     * If there is no userStateChange event then we will check for server sync required or not
     * and If there is a userStateChange event then will check for immediate sync should be performed
     */
    fun syncMeta(
        context: Context,
        syncType: SyncType,
        userStateData: UserStateData?,
        onMetaSyncSuccess: (context: Context) -> Unit,
        onMetaSyncFailed: (context: Context) -> Unit
    ) {
        synchronized(lock) {
            sdkInstance.logger.log {
                "$tag syncMeta() : $userStateData, syncType: $syncType"
            }

            // An IMMEDIATE request with null userStateData falls through to the interval-based
            // path below.
            if (syncType == SyncType.IMMEDIATE && userStateData != null) {
                if (isSyncInProgress) {
                    sdkInstance.logger.log(4) {
                        "$tag syncMeta(): Sync already in progress, adding to pendingImmediateSyncs"
                    }
                    pendingImmediateSyncs.add(userStateData)
                    sdkInstance.logger.log(4) {
                        "$tag syncMeta(): pendingImmediateSyncs: ${pendingImmediateSyncs.size}"
                    }
                    return
                }

                // Check if the sync is required or not if any userState changes has occurred
                if (!hasUserStateChanged(uid, userIdentities, userStateData)) {
                    sdkInstance.logger.log(4) {
                        "$tag syncMeta(): user identifiers are unchanged, cancelling sync with $syncType"
                    }
                    // The server call is skipped, but the queue is still drained so that queued
                    // requests are not stranded.
                    triggerPendingSync(context, syncType, onMetaSyncSuccess, onMetaSyncFailed)
                    return
                }
                performMetaSync(context, IdentifierMapper.userStateToJson(userStateData), onMetaSyncSuccess, onMetaSyncFailed)
            } else {
                sdkInstance.logger.log {
                    "$tag syncMeta() : will try syncing meta"
                }
                val storage = InAppModule.getRepositoryForInstance(context, sdkInstance)
                val oldInAppMeta = storage.getNortaVanMeta()
                // False until a sync completes successfully in this instance, so the first
                // non-immediate call always syncs.
                val metaSyncSuccess = isSyncSucceeded()
                if (isSyncRequired(
                        storage.lastSyncTime,
                        TimeUtils.currentTimeMillis(),
                        storage.getApiSyncInterval(),
                        metaSyncSuccess,
                        oldInAppMeta
                    )
                ) {
                    fetchUserIdentitiesAndSyncMeta(context, onMetaSyncSuccess, onMetaSyncFailed)
                }
            }
        }
    }


    /**
     * Checks for pending immediate sync requests. If any is found, the oldest one is synced,
     * else the sync is marked as finished.
     */
    private fun triggerPendingSync(
        context: Context,
        syncType: SyncType,
        onMetaSyncSuccess: (context: Context) -> Unit,
        onMetaSyncFailed: (context: Context) -> Unit
    ) {
        try {
            sdkInstance.logger.log {
                "$tag triggerPendingSync(): pendingImmediateSyncs: ${pendingImmediateSyncs.size}"
            }
            if (pendingImmediateSyncs.isNotEmpty()) {
                // Oldest request first. It re-enters syncMeta with the same callbacks on this
                // thread.
                val pendingSyncRequest = pendingImmediateSyncs.removeAt(0)
                syncMeta(context, syncType, pendingSyncRequest, onMetaSyncSuccess, onMetaSyncFailed)
            } else {
                // An empty queue ends the sync cycle here as well, not only in markSyncFinished.
                isSyncInProgress = false
                isSyncComplete = true
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag triggerPendingSync(): " }
        }
    }

    /**
     * Synchronises the metadata with the server
     */
    private fun performMetaSync(
        context: Context,
        identifiers: JsonObject,
        onMetaSyncSuccess: (context: Context) -> Unit,
        onMetaSyncFailed: (context: Context) -> Unit
    ) {
        try {
            sdkInstance.logger.log {
                "$tag syncMeta() :  identifiers: $identifiers "
            }
            isSyncInProgress = true

            val storage = InAppModule.getRepositoryForInstance(context, sdkInstance)
            val appId = DeviceUtils.getAppId(context)
            val osType = DeviceUtils.getOsType(context)
            val baseParams =
                JsonConverter.commonStatsToJson(ContextUtils.getCommonStats(context, sdkInstance))
            val metaSyncTime = storage.getNortaVanMeta()
            // Any throw from these steps skips the rest, including pushing campaigns to the
            // evaluator, and the sync is treated as failed.
            storage.updateMetaSync(appId, osType, baseParams, identifiers, metaSyncTime)
            storage.setStatsForQAMetaSync()
            storage.reset()
            // Pushes the refreshed cached campaigns to the trigger evaluator after storage has
            // been updated.
            InAppModule.getTriggeredInAppHandlerForInstance(context, sdkInstance).onMetaSyncCompleted()
            // Status is set before the callback runs, so the callback sees isSyncSucceeded()
            // return true.
            isSyncSuccessful = true
            markSyncFinished()
            lastSyncedInAppMeta = metaSyncTime
            onMetaSyncSuccess(context)
        } catch (t: Throwable) {
            when (t) {
                is NetworkRequestFailedException -> {
                    sdkInstance.logger.log(1, t) {
                        "$tag syncMeta() : Meta Sync API Failed"
                    }
                    InAppEventTracker.trackNortaVanEvent(
                        sdkInstance = sdkInstance,
                        eventData = NortaVanEventTrackingData(
                            eventName = "TEST_INAPP_META_SYNC_FAIL",
                            baseParams = CoreUtils.getNortaVanBaseParams(sdkInstance)
                        )
                    )
                }

                is NetworkRequestDisabledException -> {
                    sdkInstance.logger.log(1) {"$tag syncMeta() : Account or SDK Disabled."}
                }

                else -> {
                    sdkInstance.logger.log(1, t) {"$tag syncMeta() : "}
                }
            }
            // Status is set before onMetaSyncFailed runs, so the callback sees isSyncFailed()
            // return true.
            isSyncSuccessful = false
            markSyncFinished()
            onMetaSyncFailed(context)
        } finally {
            // Runs after both success and failure, so queued immediate requests are processed
            // either way.
            triggerPendingSync(context, SyncType.IMMEDIATE, onMetaSyncSuccess, onMetaSyncFailed)
        }
    }

    /**
     * Fetches the user identities and UID, and performs metadata synchronization.
     * This is the actual sync which we are performing by calling the performMetaSync()
     *
     * @param context The context to use for retrieving user-related information.
     * @param onMetaSyncSuccess A callback to invoke if the metadata sync is successful.
     * @param onMetaSyncFailed A callback to invoke if the metadata sync fails.
     */
    private fun fetchUserIdentitiesAndSyncMeta(
        context: Context,
        onMetaSyncSuccess: (Context) -> Unit,
        onMetaSyncFailed: (Context) -> Unit
    ) {
        sdkInstance.logger.log(4) {
            "$tag fetchUserIdentitiesAndSyncMeta():"
        }
        // These values become the baseline that later immediate requests are compared against.
        userIdentities = ContextUtils.getUserIdentities(context, sdkInstance)
        uid = ContextUtils.getUniqueId(context, sdkInstance)
        sdkInstance.logger.log(4) {
            "$tag fetchUserIdentitiesAndSyncMeta(): user identity: $userIdentities, uid: $uid"
        }
        val meta = IdentifierMapper.identifiersToJson(uid, userIdentities, null)
        performMetaSync(context, meta, onMetaSyncSuccess, onMetaSyncFailed)
    }

    /**
     * Marks the meta sync as completed
     */
    private fun markSyncFinished() {
        isSyncInProgress = false
        isSyncComplete = true
    }

    /**
     * Afterwards isSyncSucceeded() returns false, so the next interval-based call always syncs. An
     * immediate request is then compared against a null uid and null identities.
     */
    fun resetMetaSyncStatus() {
        sdkInstance.logger.log { "$tag resetMetaSyncStatus() : Reset InApp Meta sync status" }
        isSyncComplete = false
        isSyncSuccessful = false
        uid = null
        userIdentities = null
    }

    /**
     * Returns [Boolean] indicating whether the sync is successful.
     */
    fun isSyncSucceeded(): Boolean = isSyncComplete && isSyncSuccessful
}
