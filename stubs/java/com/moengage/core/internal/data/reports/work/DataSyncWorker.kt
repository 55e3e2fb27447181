// Stand-in for the marketing SDK core's data-sync worker (not served): hands each SDK instance to the
// DataSender stand-in with the trigger point it was scheduled for.
package com.moengage.core.internal.data.reports.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.registry.SdkInstanceRegistry
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import sync.DataSender

class DataSyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val triggerPoint = inputData.getString("trigger_point")
            ?.let { name -> ReportSyncTriggerPoint.entries.firstOrNull { it.name == name } }
            ?: ReportSyncTriggerPoint.APP_BACKGROUND
        SdkInstanceRegistry.getAllInstances().values.forEach {
            DataSender.syncData(applicationContext, it, triggerPoint, false)
        }
        return Result.success()
    }
}
