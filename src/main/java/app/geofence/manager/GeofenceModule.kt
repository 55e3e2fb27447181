/*
 * Declares the operations GeofenceManager forwards to. It adds monitoring stop and geofence
 * removal to ModuleContract's initialise and clearData, and each method takes a Context and an
 * SdkInstance.
 */
package app.geofence.manager

import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import app.module.ModuleContract

interface GeofenceModule : ModuleContract {

    override fun initialise(context: Context, sdkInstance: SdkInstance)

    fun stopGeofenceMonitoring(context: Context, sdkInstance: SdkInstance)

    fun removeGeoFences(context: Context, sdkInstance: SdkInstance)

    override fun clearData(context: Context, sdkInstance: SdkInstance)
}
