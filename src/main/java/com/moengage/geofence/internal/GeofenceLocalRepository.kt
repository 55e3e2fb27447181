/*
 * Holds one SDK instance's fetched fences in memory and its last sync time in SharedPreferences
 * named after the instance id. fetchGeoFences throws when the SDK is disabled and otherwise
 * returns an empty result. onFetchSuccess then replaces the fences and stamps the sync time, and
 * clearData resets both. Hits are queued on the instance's task handler and only logged.
 */
package com.moengage.geofence.internal

import android.content.Context
import app.geo.GeoLocation
import app.tasks.SyncTask
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.model.SdkInstance
import config.CoreConfig
import geomodel.GeofenceCampaign
import tracking.HitContext
import utils.TimeUtils

internal class GeofenceFetchResult(val entities: List<GeofenceCampaign>)

/**
 * The fences and last sync time of one SDK instance. No geofence campaign server stands behind the app, so
 * a fetch brings no fences and a hit is only logged.
 */
internal class GeofenceLocalRepository(context: Context, private val sdkInstance: SdkInstance) {

    private val tag = "Geofence_3.3.2_GeofenceLocalRepository"
    private val preferences = context.getSharedPreferences(
        "moe_geofence_${sdkInstance.instanceMeta.instanceId}", Context.MODE_PRIVATE
    )

    /**
     * Volatile, so a list swapped in on one thread is seen by readers on others; the list is
     * always replaced whole, never changed in place.
     */
    @Volatile
    private var campaigns: List<GeofenceCampaign> = emptyList()

    /**
     * Returns 0 when no sync was ever recorded or after clearData.
     */
    fun getLastSyncTime(): Long = preferences.getLong("last_sync_time", 0L)

    fun getFenceIds(): List<String> = campaigns.map { it.requestId }

    fun getGeofenceCampaigns(): List<GeofenceCampaign> = campaigns

    fun fetchGeoFences(location: GeoLocation): GeofenceFetchResult {
        // The check runs first, so a disabled SDK gets an exception instead of an empty result;
        // callers must handle NetworkRequestDisabledException.
        if (!CoreConfig.isSdkEnabled()) throw NetworkRequestDisabledException("Account/SDK disabled")
        sdkInstance.logger.log { "$tag fetchGeoFences() : ${location.latitude}, ${location.longitude}: no campaign server" }
        return GeofenceFetchResult(emptyList())
    }

    fun onFetchSuccess(fences: List<GeofenceCampaign>) {
        // An empty list removes all fences but still records the sync time.
        campaigns = fences
        preferences.edit().putLong("last_sync_time", TimeUtils.currentMillis()).apply()
    }

    fun syncGeofenceHitAsync(geoId: String, transition: String, hitContext: HitContext) {
        sdkInstance.taskHandler.submitTask(SyncTask("GEOFENCE_HIT", false) {
            sdkInstance.logger.log { "$tag syncGeofenceHitAsync() : $geoId $transition manual=${hitContext.isManual}" }
        })
    }

    fun clearData() {
        campaigns = emptyList()
        preferences.edit().clear().apply()
    }
}
