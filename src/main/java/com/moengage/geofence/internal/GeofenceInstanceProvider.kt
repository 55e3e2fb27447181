package com.moengage.geofence.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

/**
 * One controller, repository and cache per SDK instance, keyed by instance id.
 */
internal object GeofenceInstanceProvider {

    private val controllers = mutableMapOf<String, GeofenceController>()
    private val repositories = mutableMapOf<String, GeofenceLocalRepository>()
    private val caches = mutableMapOf<String, GeofenceCache>()

    fun getController(sdkInstance: SdkInstance): GeofenceController = synchronized(this) {
        controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { GeofenceController(sdkInstance) }
    }

    fun getRepository(context: Context, sdkInstance: SdkInstance): GeofenceLocalRepository = synchronized(this) {
        repositories.getOrPut(sdkInstance.instanceMeta.instanceId) {
            GeofenceLocalRepository(context.applicationContext, sdkInstance)
        }
    }

    fun getCache(sdkInstance: SdkInstance): GeofenceCache = synchronized(this) {
        caches.getOrPut(sdkInstance.instanceMeta.instanceId) { GeofenceCache() }
    }
}

/**
 * Listeners the app registers to take geofence hits over; none are registered, so every hit is tracked.
 */
internal class GeofenceCache {
    private val geofenceHitListeners = mutableListOf<GeofenceHitListener>()

    fun getGeofenceHitListeners(): List<GeofenceHitListener> = synchronized(geofenceHitListeners) {
        geofenceHitListeners.toList()
    }
}

internal fun interface GeofenceHitListener {
    /** True when the listener handled the hit itself. */
    fun onGeofenceHit(hitData: events.GeofenceHitData): Boolean
}
