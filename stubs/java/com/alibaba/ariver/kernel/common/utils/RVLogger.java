// Stand-in for com.alibaba.ariver.kernel.common.utils.RVLogger (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.kernel.common.utils;

import android.util.Log;

public final class RVLogger {
    private RVLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    public static void e(String message, Throwable error) {
        Log.e("RVLogger", String.valueOf(message), error);
    }
}
