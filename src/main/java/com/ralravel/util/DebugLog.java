package com.ralravel.util;

import android.util.Log;

/**
 * The campaign SDK's debug trace, to the system log.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message) {
        Log.d("ralravel", message);
    }
}
