package com.moengage.geofence.internal

import android.content.Context
import logging.Logger

internal class GeofenceModuleManager private constructor() {

    /** Called once a fence fetch has finished, before the fences are registered. */
    fun onGeofencesFetched(context: Context) {
        Logger.print { "Geofence_3.3.2_GeofenceModuleManager onGeofencesFetched() : ${context.packageName}" }
    }

    companion object {
        private val instance = GeofenceModuleManager()

        fun getInstance(): GeofenceModuleManager = instance
    }
}
