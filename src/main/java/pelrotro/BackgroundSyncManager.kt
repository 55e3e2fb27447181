package pelrotro

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import appstate.CoreConfig
import com.moengage.pelrotro.internal.work.PelroTroSyncWorker
import logging.Logger
import app.registry.SdkInstanceRegistry
import app.tasks.SyncTask
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object BackgroundSyncManager {

    private val tag = "PelroTro_6.1.0_BackgroundSyncManager"

    private val lock = Any()

    /**
     * Schedules a background sync worker when the SDK and Push Amp are enabled.
     */
    fun scheduleBackgroundSync(context: Context) {
        // Serialises concurrent callers so only one enqueue runs at a time.
        synchronized(lock) {
            try {
                val sdkInstances = SdkInstanceRegistry.getSdkInstances()
                if (isPelroTroEnabled(context, sdkInstances).not()) {
                    return
                }

                // The delay is the longest of all instances. For example, delays of 15 and 60
                // minutes schedule the worker after 60 minutes.
                scheduleSyncJob(context, getMaxLastSyncTime(sdkInstances))
            } catch (e: Throwable) {
                Logger.e(e) { "$tag scheduleBackgroundSync() : " }
            }
        }
    }

    /**
     * Syncs the campaigns for all instances and schedules the next background sync.
     */
    fun runBackgroundSync(context: Context) {
        syncCampaigns(context)
        // Sync comes first and the reschedule follows, so each run queues the next one even when
        // the sync was skipped.
        scheduleBackgroundSync(context)
    }

    /**
     * This method syncs campaigns for all instances and waits until every sync has finished.
     * Nothing is synced while the app is in foreground.
     *
     * @param context context reference to get account details
     */
    private fun syncCampaigns(context: Context) {
        Logger.v { "$tag syncCampaigns() : " }
        // Returns without syncing. runBackgroundSync still schedules the next worker afterwards.
        if (CoreConfig.isAppForeground()) {
            Logger.v { "$tag syncCampaigns() : cannot trigger background sync, app is in foreground." }
            return
        }
        val sdkInstances = SdkInstanceRegistry.getSdkInstances()
        // One count per instance. With no instances the latch starts at zero and await returns at
        // once.
        val latch = CountDownLatch(sdkInstances.size)
        for (sdkInstance in sdkInstances.values) {
            sdkInstance.taskHandler.submit(
                SyncTask(
                    "PUSH_AMP_DATA_SYNC_JOB",
                    true
                ) {
                    PelroTroRegistry.getController(sdkInstance)
                        .fetchAndShowCampaignsNow(context)
                    // The count-down follows the fetch, so the await below waits for every
                    // instance's fetch to finish.
                    latch.countDown()
                }
            )

        }
        // Blocks the calling thread, with no timeout, until every instance's task has counted
        // down.
        latch.await()
    }

    /**
     * Schedules a one-time sync worker that runs after the given delay on a connected network.
     *
     * @param minimumDelayDuration delay in milliseconds before the worker runs.
     */
    private fun scheduleSyncJob(context: Context, minimumDelayDuration: Long) {
        try {
            Logger.v { "$tag scheduleSyncWorker() : " }
            val workRequest = OneTimeWorkRequest.Builder(PelroTroSyncWorker::class.java)
                .addTag("PUSH_AMP_BACKGROUND_DATA_SYNC_WORKER")
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .setInitialDelay(minimumDelayDuration, TimeUnit.MILLISECONDS)
                .build()
            // The fixed unique name with REPLACE keeps at most one pending worker. A new schedule
            // cancels the earlier one and restarts the delay.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "PUSH_AMP_BACKGROUND_DATA_SYNC_WORKER",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        } catch (e: Throwable) {
            Logger.e(e) { "$tag scheduleSyncJob() : " }
        }
        Logger.v { "$tag scheduleSyncWorker() : complete" }
    }
}
