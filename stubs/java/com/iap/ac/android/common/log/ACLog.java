// Stand-in for com.iap.ac.android.common.log.ACLog (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.iap.ac.android.common.log;

import android.util.Log;

public final class ACLog {
    private ACLog() {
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
}
