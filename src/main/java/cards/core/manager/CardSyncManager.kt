package cards.core.manager

import android.content.Context
import app.cards.data.SyncCompleteData
import app.listener.DataCallback2 as DataCallback
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import core.ContextUtils
import identity.IdentifierMapper.identifiersToJson as buildIdentifiersJson
import identity.IdentifierMapper.userStateToJson as userStateToIdentifiers
import kotlinx.serialization.json.JsonObject
import com.moengage.core.internal.model.SdkInstance
import state.notifier.UserStateData
import app.tasks.SyncTask as CardTask
import com.moengage.core.internal.utils.CoreUtils
import java.lang.ref.WeakReference

/**
 * Manages the synchronization of cards between the local device and the server.
 *
 * This class is responsible for:
 * - Fetching user identities and synchronizing cards with the server
 * - Managing synchronization of cards and queuing multiple requests
 * - Tracking previously synced user identity
 *
 */
internal class CardSyncManager(
    private val sdkInstance: SdkInstance,
) {
    /**
     * This flag gates only IMMEDIATE syncs that carry user state. Other sync types set it without
     * checking it and are never queued.
     */
    private var syncInProgress = false

    private val logTag = "CardsCore_3.1.1_CardSyncManager"

    private var previousUid: String? = null

    /**
     * Queue of pending immediate sync requests when a sync is already in progress.
     */
    private val pendingImmediateSyncs = arrayListOf<Pair<UserStateData, WeakReference<DataCallback>?>>()

    private var userIdentities: Map<String, String> = emptyMap()

    /**
     * Triggers the next pending sync task in the queue.
     *
     * @param context The application context.
     * @param syncType The type of sync operation.
     */
    private fun triggerPendingSync(
        context: Context,
        syncType: SyncType,
    ) {
        try {
            sdkInstance.logger.log { "$logTag triggerPendingSync(): pendingImmediateSyncs: ${pendingImmediateSyncs.size}" }
            val firstSyncEntry =
                synchronized(CardSyncManager::class.java) {
                    // Finding the queue empty is the only place the flag is cleared. Until then, new
                    // immediate requests keep queuing.
                    if (pendingImmediateSyncs.isEmpty()) {
                        syncInProgress = false
                        return
                    }

                    // A queued entry runs with the syncType of the sync that just finished, not one of its
                    // own. It is not checked against shouldTriggerImmediateSync.
                    pendingImmediateSyncs.removeAt(0)
                }
            syncCardsWithIdentifiers(
                context,
                syncType,
                firstSyncEntry.second,
                userStateToIdentifiers(firstSyncEntry.first),
            )
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$logTag triggerPendingSync(): " }
        }
    }

    /**
     * Builds the identifiers payload for the given user id and identities.
     */
    private fun buildSyncPayload(
        uid: String?,
        identity: Map<String, String>,
    ): JsonObject = buildIdentifiersJson(uid, identity, null)

    /**
     * Notifies the listener of the synchronization result.
     *
     * @param listener A weak reference to the DataCallback listener.
     * @param syncType The type of sync operation that was performed.
     * @param hasNewUpdates Whether new updates were found during the sync.
     */
    private fun notifySyncComplete(
        listener: WeakReference<DataCallback>?,
        syncType: SyncType,
        hasNewUpdates: Boolean,
    ) {
        sdkInstance.logger.log { "$logTag notifySyncComplete(): syncType: $syncType, hasNewUpdates:$hasNewUpdates" }
        fun notify(listener: DataCallback) {
            listener.onData(
                SyncCompleteData(
                    CoreUtils.getAccountMeta(sdkInstance),
                    syncType,
                    hasNewUpdates,
                ),
            )
        }
        // Nothing is delivered if there is no listener or it has been collected. Otherwise
        // delivery is posted to the main thread.
        if (listener != null) listener.get()?.let { CoreUtils.runOnMainThread { notify(it) } }
    }

    /**
     * Synchronizes cards with the server using specified user identities.
     *
     * @param context The application context.
     * @param syncType The type of sync operation to perform.
     * @param listener Optional callback to notify when sync is complete.
     * @param userIdentifiers The user identifiers for the sync operation.
     */
    private fun syncCardsWithIdentifiers(
        context: Context,
        syncType: SyncType,
        listener: WeakReference<DataCallback>?,
        userIdentifiers: JsonObject?,
    ) {
        sdkInstance.logger.log { "$logTag syncCards(): syncType: $syncType, identifiers: $userIdentifiers" }

        val hasNewUpdates =
            syncCardsWithServer(
                context,
                syncType,
                userIdentifiers,
            )

        // The listener is notified even when the sync failed, with hasNewUpdates false.
        notifySyncComplete(listener, syncType, hasNewUpdates)

        // Each finished sync starts the next queued one on the same worker. The queue drains one
        // entry at a time until it is empty.
        triggerPendingSync(context, syncType)
    }

    /**
     * Initiates a card synchronization with the server.
     *
     * This method implements the following behavior:
     * - If an immediate sync with user state is requested while another sync is in progress,
     *   it doesn't block the caller; instead, the sync request is queued
     * - If syncInProgress is false, it will initiate synchronization and continue processing
     *
     * @param context The application context.
     * @param syncType The type of synchronization operation.
     * @param userStateData Optional user state containing user identifiers.
     * @param listener Optional callback for sync completion notification.
     */
    fun syncCards(
        context: Context,
        syncType: SyncType,
        userStateData: UserStateData?,
        listener: WeakReference<DataCallback>?,
    ) {
        sdkInstance.logger.log {
            "$logTag syncCards(): syncType: $syncType, userStateData: $userStateData"
        }
        synchronized(CardSyncManager::class.java) {
            // Only IMMEDIATE requests with user state are deduplicated or queued. Every other
            // request always starts a full sync.
            if (syncType == SyncType.IMMEDIATE && userStateData != null) {
                if (syncInProgress) {
                    sdkInstance.logger.log(4) {
                        "$logTag syncCards(): Sync already in progress, adding to pendingImmediateSyncs"
                    }

                    pendingImmediateSyncs.add(
                        Pair(
                            userStateData,
                            listener,
                        ),
                    )
                    sdkInstance.logger.log(4) {
                        "$logTag syncCards(): pendingImmediateSyncs: ${pendingImmediateSyncs.size}"
                    }
                    // The listener of a queued request is notified only when its entry is later
                    // processed.
                    return // Return without blocking the caller thread
                }

                // When identifiers are unchanged, no network sync happens and the listener is
                // never notified. The task only lets triggerPendingSync clear the flag.
                if (!shouldTriggerImmediateSync(userStateData)) {
                    sdkInstance.logger.log(4) {
                        "$logTag syncCards(): user identifiers are unchanged, " +
                            "cancelling sync with $syncType"
                    }
                    sdkInstance.taskHandler.submit(
                        CardTask(
                            "CARDS_SYNC_TASK",
                            true,
                            {
                                triggerPendingSync(context, syncType)
                            },
                        ),
                    )
                    return
                }
                sdkInstance.logger.log(4) {
                    "$logTag syncCards(): triggering cards sync"
                }
                // The flag is set under the lock before the task is submitted, so a second
                // immediate call arriving meanwhile is queued instead of starting a parallel sync.
                syncInProgress = true

                sdkInstance.taskHandler.submit(
                    CardTask(
                        "CARDS_SYNC_TASK",
                        true,
                        {
                            syncCardsWithIdentifiers(context, syncType, listener, userStateToIdentifiers(userStateData))
                        },
                    ),
                )
            } else {
                syncInProgress = true
                sdkInstance.taskHandler.submit(
                    CardTask(
                        "CARDS_SYNC_TASK",
                        true,
                        {
                            fetchUserIdentitiesAndSyncCards(context, syncType, listener)
                        },
                    ),
                )
            }
        }
    }

    private fun shouldTriggerImmediateSync(userStateData: UserStateData): Boolean {
        sdkInstance.logger.log(4) {
            "$logTag shouldTriggerImmediateSync(): userStateData: $userStateData"
        }
        val currentIdentifiers = userStateData.data.getMap<String, String>("identities")
        val currentUID = userStateData.data.getString("uid")
        sdkInstance.logger.log(4) {
            "$logTag shouldTriggerImmediateSync(): currentIdentifiers: $currentIdentifiers, currentUID: $currentUID"
        }
        // previousUid and userIdentities change only in fetchUserIdentitiesAndSyncCards. Before
        // that has run, previousUid is null and identities are empty, so any non-null uid or
        // non-empty identities trigger a sync.
        return currentUID != previousUid || (currentIdentifiers != userIdentities)
    }

    /**
     * Fetches user identities and synchronizes cards.
     *
     * @param context The application context.
     * @param syncType The type of sync operation.
     * @param listener Optional callback to notify when sync is complete.
     */
    fun fetchUserIdentitiesAndSyncCards(
        context: Context,
        syncType: SyncType,
        listener: WeakReference<DataCallback>?,
    ) {
        sdkInstance.logger.log(4) { "$logTag fetchUserIdentitiesAndSyncCards():" }
        // These are kept in fields because later immediate requests are compared against them.
        userIdentities = ContextUtils.getUserIdentities(context, sdkInstance)
        sdkInstance.logger.log(4) { "$logTag fetchUserIdentitiesAndSyncCards(): user identity: $userIdentities" }
        previousUid = ContextUtils.getPreviousUid(context, sdkInstance)
        sdkInstance.logger.log(4) { "$logTag fetchUserIdentitiesAndSyncCards(): previouslySyncedUID: $previousUid" }
        syncCardsWithIdentifiers(context, syncType, listener, buildSyncPayload(previousUid, userIdentities))
    }

    /**
     * Synchronizes cards with the server.
     *
     * @param context The application context.
     * @param syncType The type of sync operation.
     * @param userIdentifiers The user identifiers as JSON object.
     * @return True if there are new updates to cards, false otherwise.
     */
    fun syncCardsWithServer(
        context: Context,
        syncType: SyncType,
        userIdentifiers: JsonObject?,
    ): Boolean =
        try {
            val storage = CardInstanceRegistry.getRepository(context, sdkInstance)
            // isSynced is set only when storage.syncCards returns without throwing.
            val hasNewUpdates = storage.syncCards(syncType, userIdentifiers)
            CardInstanceRegistry
                .getStorage(sdkInstance)
                .synced = true
            // An inbox-open sync initialises the controller again, after the sync has succeeded.
            if (syncType == SyncType.INBOX_OPEN) {
                CardInstanceRegistry.getController(sdkInstance).initialise(context)
            }
            hasNewUpdates
        } catch (throwable: Throwable) {
            // A disabled account or SDK is logged without the stack trace. Every failure returns
            // false.
            if (throwable is NetworkRequestDisabledException) {
                sdkInstance.logger.log(1) { "$logTag fetchCardsFromServer() : Account or SDK Disabled." }
            } else {
                sdkInstance.logger.log(1, throwable) { "$logTag fetchCardsFromServer() : " }
            }
            false
        }
}
