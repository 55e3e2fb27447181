/*
 * Forwards geofence lifecycle calls to a GeofenceModule that is created by reflection when the
 * object is first used. If that module cannot be created or cast, handler stays null. After that,
 * each forwarding method does nothing, and getModuleInfo returns an empty list.
 */
package app.geofence.manager

import logging.Logger
import model.ModuleInfo
import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import com.moengage.geofence.internal.GeofenceHandlerImpl

object GeofenceManager {

    /**
     * Set once, by the init block. It is null whenever loading failed.
     */
    private var handler: GeofenceModule? = null

    init {
        loadHandler()
    }

    private fun loadHandler() {
        try {
            // newInstance needs a public no-argument constructor. Any Throwable, including a
            // failed cast to GeofenceModule, is only logged and leaves handler null.
            this.handler = GeofenceHandlerImpl::class.java.newInstance() as GeofenceModule
        } catch (e: Throwable) {
            Logger.print(3) {
                "Core_GeoManager loadHandler() :  Geofence module not found."
            }
        }
    }

    /**
     * Falls back to an empty list when no handler was loaded.
     */
    fun getModuleInfo(): List<ModuleInfo> {
        return handler?.getModuleInfo() ?: emptyList()
    }

    fun initialise(context: Context, sdkInstance: SdkInstance) {
        handler?.initialise(context, sdkInstance)
    }

    fun stopGeofenceMonitoring(context: Context, sdkInstance: SdkInstance) {
        handler?.stopGeofenceMonitoring(context, sdkInstance)
    }

    fun removeGeoFences(context: Context, sdkInstance: SdkInstance) {
        handler?.removeGeoFences(context, sdkInstance)
    }

    fun clearData(context: Context, sdkInstance: SdkInstance) {
        handler?.clearData(context, sdkInstance)
    }
}
