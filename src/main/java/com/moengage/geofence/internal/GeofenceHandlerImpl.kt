/*
 * Implements the geofence module interface by forwarding each call to the controller or repository
 * that GeofenceInstanceProvider keeps for that instance, so repeated calls for one instance reach
 * the same objects.
 */
package com.moengage.geofence.internal

import android.content.Context
import androidx.annotation.Keep
import app.geofence.manager.GeofenceModule
import com.moengage.core.internal.model.SdkInstance
import model.ModuleInfo

/**
 * Keeps the class from being removed or renamed during code shrinking.
 */
@Keep
internal class GeofenceHandlerImpl : GeofenceModule {

    override fun getModuleInfo(): List<ModuleInfo> = listOf(ModuleInfo(module = "geofence", version = "3.3.2"))

    override fun initialise(context: Context, sdkInstance: SdkInstance) {
        GeofenceInstanceProvider.getController(sdkInstance).onAppOpen(context)
    }

    /**
     * Stopping monitoring and removing fences both call removeGeofences, so the two behave alike.
     */
    override fun stopGeofenceMonitoring(context: Context, sdkInstance: SdkInstance) {
        GeofenceInstanceProvider.getController(sdkInstance).removeGeofences(context)
    }

    override fun removeGeoFences(context: Context, sdkInstance: SdkInstance) {
        GeofenceInstanceProvider.getController(sdkInstance).removeGeofences(context)
    }

    /**
     * Only the repository's stored data is cleared here; the controller is not called.
     */
    override fun clearData(context: Context, sdkInstance: SdkInstance) {
        GeofenceInstanceProvider.getRepository(context, sdkInstance).clearData()
    }
}
