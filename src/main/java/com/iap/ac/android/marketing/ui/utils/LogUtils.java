/*
 * Static wrappers over android.util.Log at the debug, info, warning and error levels. Every
 * message first goes through String.valueOf, so a null message is logged as the text "null"
 * instead of being passed to Log as null.
 */
package com.iap.ac.android.marketing.ui.utils;

import android.util.Log;

/**
 * The marketing module's log lines, written to the device log under the given tag.
 */
public final class LogUtils {
    /**
     * The class holds static methods only, so it is never instantiated.
     */
    private LogUtils() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /**
     * Log appends the throwable's stack trace after the message.
     */
    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    public static void d(String tag, String message, Throwable error) {
        Log.d(tag, String.valueOf(message), error);
    }

    public static void w(String tag, String message, Throwable error) {
        Log.w(tag, String.valueOf(message), error);
    }
}
