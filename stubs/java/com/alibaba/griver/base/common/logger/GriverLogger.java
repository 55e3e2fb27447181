// Stand-in for com.alibaba.griver.base.common.logger.GriverLogger (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.griver.base.common.logger;

import android.util.Log;

public final class GriverLogger {
    private GriverLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }
}
