package com.moengage.geofence.internal

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

internal class Composer {

    /** True when the app's manifest declares the geofence receiver that location services report to. */
    fun isSDKComponentConfigured(context: Context): Boolean = try {
        context.packageManager.getReceiverInfo(ComponentName(context, GeoFenceBroadcastReceiver::class.java), 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
