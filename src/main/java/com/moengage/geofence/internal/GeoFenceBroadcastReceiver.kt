package com.moengage.geofence.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.registry.SdkInstanceRegistry

/**
 * Receives the location services' geofence transitions and hands them to the default instance's controller.
 */
class GeoFenceBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val sdkInstance = SdkInstanceRegistry.getDefaultInstance() ?: return
        GeofenceInstanceProvider.getController(sdkInstance).onGeofenceHit(context, intent)
    }
}
