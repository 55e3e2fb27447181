/*
 * Writes debug and warning lines under the tag "HSL", or under "HSL/PT" or "HSL/WS" when a
 * LogGroup is given.
 */
package io.evdezo.core.logger;

import android.util.Log;

/** The SDK's log lines, written to the device log. */
public final class HSLLogger {
    private static final String TAG = "HSL";

    private HSLLogger() {
    }

    public static void d(String message) {
        // String.valueOf turns a null message into the text "null", so Log always receives a
        // string.
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String message, LogGroup group) {
        Log.d(TAG + "/" + group, String.valueOf(message));
    }

    public static void printStackTrace(Throwable error) {
        Log.w(TAG, error);
    }

    public static void printStackTrace(Throwable error, String message, LogGroup group) {
        Log.w(TAG + "/" + group, String.valueOf(message), error);
    }
}
