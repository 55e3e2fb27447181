/*
 * Runs a background sync from WorkManager. doWork first calls ContextUtils.sync and then
 * BackgroundSyncManager.runBackgroundSync, both with the application context, and logs when it
 * starts and finishes.
 */
package com.moengage.pelrotro.internal.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import core.ContextUtils
import logging.Logger
import pelrotro.BackgroundSyncManager

class PelroTroSyncWorker(private val context: Context, private val parameters: WorkerParameters) :
    Worker(context, parameters) {

    private val tag = "PelroTro_6.1.0_PelroTroSyncWorker"

    override fun doWork(): Result {
        // If ContextUtils.sync throws, the background sync is skipped. Any Throwable is only
        // logged, and doWork still returns success, so WorkManager does not retry the work.
        try {
            Logger.print { "$tag doWork(): PelroTro sync worker triggered" }
            ContextUtils.sync(applicationContext)
            BackgroundSyncManager.runBackgroundSync(applicationContext)
        } catch (e: Throwable) {
            Logger.print(1, e) { "$tag doWork(): " }
        }
        Logger.print { "$tag doWork(): PelroTro sync worker completed." }
        return Result.success()
    }
}
