package com.ralravel.util;

import android.content.Context;
import android.util.Log;

/** Debug log of the campaign SDK; it can be switched off at run time. */
public final class Logger {

    private static final String TAG = "Ralravel";
    private static volatile boolean enabled = true;

    private Logger() {
    }

    public static void log(Context context, String message) {
        if (enabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void setLoggingEnabled(Context context, boolean loggingEnabled) {
        enabled = loggingEnabled;
    }
}
