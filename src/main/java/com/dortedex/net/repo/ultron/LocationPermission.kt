/*
 * Checks, requests and reads back the location permissions, and checks or opens the device's
 * location setting.
 */
package com.dortedex.net.repo.ultron

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings

/** The location permission and setting the points offers need. */
object LocationPermission {
    /**
     * Passed with the permission request and handed back to the activity's result callback.
     */
    private const val REQUEST_CODE = 1
    private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * True if either fine or coarse location is granted, so coarse alone is enough.
     */
    fun hasPermission(context: Context): Boolean =
        permissions.any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    fun requestPermission(activity: Activity) = activity.requestPermissions(permissions, REQUEST_CODE)

    /**
     * Any granted entry counts, as in hasPermission; an empty array gives false.
     */
    fun isPermissionGranted(grantResults: IntArray): Boolean = grantResults.any { it == PackageManager.PERMISSION_GRANTED }

    fun isEnabled(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled

    fun requestEnable(context: Context) = context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}
