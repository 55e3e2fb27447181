/*
 * Runs or schedules data syncs when the app goes to the background. onAppClose either submits an
 * immediate sync task to every registered SDK instance or schedules a delayed app-close job. In
 * both cases it then schedules a periodic background sync if that is enabled. Every scheduled path
 * ends in scheduleDataSending, which turns a SyncMeta into a network-constrained one-time
 * DataSyncWorker request. The request's unique work name is the sync type, so a new request
 * replaces a pending one of the same type.
 */
package sync

import com.moengage.core.internal.utils.CoreUtils
import app.tasks.SyncTask
import logging.Logger
import model.SyncMeta
import app.registry.SdkInstanceRegistry
import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.internal.data.reports.work.DataSyncWorker
import java.util.concurrent.TimeUnit

internal class SyncHandler {

    private val tag = "Core_SyncHandler"

    @Suppress("DEPRECATION")
    private fun instantAppCloseDataSync(
        context: Context
    ) {

        Logger.print { "$tag instantAppCloseDataSync() : syncing data instantly, scheduling app close sync not required" }
        // Each instance gets its own SyncTask on its own taskHandler, so every instance syncs its
        // own data with the APP_BACKGROUND trigger point.
        SdkInstanceRegistry.getAllInstances().forEach { (_, instance) ->
            instance.taskHandler.submit(
                SyncTask("TAG_APP_CLOSE_SYNC", true) {
                    DataSender.syncData(
                        context.applicationContext, instance,
                        ReportSyncTriggerPoint.APP_BACKGROUND, false
                    )
                }
            )
        }
    }

    private val lock = Any()

    /**
     * The lock makes concurrent app-close calls run one at a time, so the instant-or-delayed
     * choice and the periodic scheduling happen together. The periodic sync is considered in both
     * branches.
     */
    fun onAppClose(context: Context) = synchronized(lock) {
        Logger.print { "$tag onAppClose() : " }
        if (CoreUtils.isInstantAppCloseSyncEnabled(SdkInstanceRegistry.getAllInstances())) {
            instantAppCloseDataSync(context)
        } else {
            scheduleAppCloseSync(context, "SYNC_TYPE_APP_BACKGROUND_SYNC")
        }
        scheduleBackgroundSyncIfRequired(context, "SYNC_TYPE_PERIODIC_BACKGROUND_SYNC")
    }

    @Suppress("SameParameterValue")
    internal fun scheduleAppCloseSync(
        context: Context,
        syncType: String
    ) {
        Logger.print { "$tag scheduleAppCloseSync() : Sync Type - $syncType" }
        var syncMeta: SyncMeta? = null

        // A syncType other than the two handled here leaves syncMeta null, and nothing is
        // scheduled.
        if (syncType == "SYNC_TYPE_APP_BACKGROUND_SYNC") {
            syncMeta = SyncMeta(
                CoreUtils.getAppCloseSyncInterval(SdkInstanceRegistry.getAllInstances()),
                "SYNC_TYPE_APP_BACKGROUND_SYNC",
                ReportSyncTriggerPoint.APP_BACKGROUND
            )
        } else if (syncType == "SYNC_TYPE_APP_BACKGROUND_FALLBACK_SYNC") {
            syncMeta = SyncMeta(
                20 * 60L,
                "SYNC_TYPE_APP_BACKGROUND_FALLBACK_SYNC",
                ReportSyncTriggerPoint.APP_BACKGROUND_FALLBACK
            )
        }
        syncMeta?.run { scheduleDataSending(context, this) }
    }

    fun scheduleBackgroundSyncIfRequired(context: Context, syncType: String) {
        Logger.print { "$tag scheduleBackgroundSyncIfRequired() : SyncType: $syncType" }
        if (CoreUtils.isBackgroundSyncEnabled(SdkInstanceRegistry.getAllInstances())) {
            // The interval is looked up only when background sync is enabled and depends on the
            // requested sync type.
            val syncInterval: Long = CoreUtils.getBackgroundSyncInterval(SdkInstanceRegistry.getAllInstances(), syncType)
            schedulePeriodicSync(context, syncInterval, syncType)
        }
    }

    private fun schedulePeriodicSync(
        context: Context,
        syncInterval: Long,
        syncType: String
    ) {
        Logger.print { "$tag scheduleBackgroundSync() : Scheduling background sync, type: $syncType" }
        scheduleDataSending(
            context,
            SyncMeta(
                syncInterval,
                syncType,
                ReportSyncTriggerPoint.APP_BACKGROUND_PERIODIC_FLUSH
            )
        )
    }

    fun scheduleDataSending(context: Context, syncMeta: SyncMeta) {
        try {
            Logger.print { "$tag scheduleDataSending() : Sync Meta $syncMeta" }
            val data = Data.Builder()
                .putString("sync_type", syncMeta.syncType)
                .putString("trigger_point", syncMeta.triggerPoint.name)
            // Extras are added after sync_type and trigger_point, so an extras entry with either
            // key overwrites that value in the worker's input.
            if (syncMeta.extras.isNotEmpty()) {
                data.putAll(syncMeta.extras)
            }

            val syncRequest = OneTimeWorkRequest.Builder(DataSyncWorker::class.java)
                .addTag(syncMeta.syncType)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInitialDelay(syncMeta.syncInterval, TimeUnit.SECONDS)
                .setInputData(data.build())
                .build()

            // REPLACE cancels any unfinished work with the same sync-type name and enqueues this
            // request, so repeated app closes push the sync later instead of stacking jobs.
            WorkManager.getInstance(context).enqueueUniqueWork(syncMeta.syncType, ExistingWorkPolicy.REPLACE, syncRequest)
        } catch (t: Throwable) {
            // Any failure while building or enqueuing the request is logged and swallowed, so
            // callers never receive an exception from scheduling.
            Logger.print(1, t) { "$tag scheduleDataSending() : " }
        }
    }
}
