/*
 * True when the device's API level is below sdkInt; for example, level 28 against 29 gives true.
 */
package io.evdezo.core.utils;

import android.os.Build;

public final class HSLUtils {
    private HSLUtils() {
    }

    public static boolean isAndroidOSLessThanVersion(int sdkInt) {
        return Build.VERSION.SDK_INT < sdkInt;
    }
}
