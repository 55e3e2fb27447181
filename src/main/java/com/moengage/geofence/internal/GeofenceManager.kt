/*
 * Lazily creates one process-wide manager that holds the application context. Both entry points
 * run the default instance's controller onAppOpen; the job path then reports completion.
 */
package com.moengage.geofence.internal

import android.content.Context
import app.registry.SdkInstanceRegistry
import jobs.JobCompletionData

/**
 * Entry of the scheduled campaign sync (job and alarm): fetches and registers the default instance's fences.
 */
internal class GeofenceManager private constructor(private val context: Context) {

    fun syncCampaignsNow() {
        val sdkInstance = SdkInstanceRegistry.getDefaultInstance() ?: return
        GeofenceInstanceProvider.getController(sdkInstance).onAppOpen(context)
    }

    /**
     * jobComplete runs once the sync returns, including when no default instance exists; an
     * exception thrown during the sync skips it.
     */
    fun syncCampaigns(jobCompletionData: JobCompletionData) {
        syncCampaignsNow()
        jobCompletionData.listener.jobComplete(jobCompletionData)
    }

    companion object {
        @Volatile
        private var instance: GeofenceManager? = null

        @JvmStatic
        fun getInstance(context: Context): GeofenceManager =
            instance ?: synchronized(this) {
                // This is a double-checked creation under the class lock. The application context
                // is kept, so the singleton never holds an activity.
                instance ?: GeofenceManager(context.applicationContext).also { instance = it }
            }
    }
}
