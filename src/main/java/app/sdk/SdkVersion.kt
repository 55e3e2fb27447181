/*
 * Tells whether the device runs API 34 or newer, computed once when first initialized.
 */
package app.sdk

import android.os.Build

val isAtLeastApi34: Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
