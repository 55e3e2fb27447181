// Stand-in for com.permissions.LocationPermissionChecker (permission helper of the bundled campaign SDK, not
// served): whether the app holds the location permissions.
package com.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;

public final class LocationPermissionChecker {
    private LocationPermissionChecker() {
    }

    public static String[] getPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Granted when either the fine or the coarse location permission is held. */
    public static boolean isGranted(Context context) {
        for (String permission : getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) return true;
        }
        return false;
    }
}
