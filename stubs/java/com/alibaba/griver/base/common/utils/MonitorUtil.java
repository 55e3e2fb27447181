// Stand-in for com.alibaba.griver.base.common.utils.MonitorUtil (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.griver.base.common.utils;

import android.util.Log;
import java.util.Map;

/** Menu clicks are written to the log; nothing is sent anywhere. */
public final class MonitorUtil {
    private MonitorUtil() {
    }

    public static void trackMenuClick(String menu, Map<String, String> data) {
        Log.d("GriverMonitor", "menu " + menu + " " + data);
    }

    public static void trackOtherMenu(Object item) {
        Log.d("GriverMonitor", "menu " + item);
    }
}
