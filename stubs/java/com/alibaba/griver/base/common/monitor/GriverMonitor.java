// Stand-in for com.alibaba.griver.base.common.monitor.GriverMonitor (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.griver.base.common.monitor;

import android.util.Log;
import java.util.Map;

/** Monitor events are written to the log; nothing is sent anywhere. */
public final class GriverMonitor {
    private GriverMonitor() {
    }

    public static void event(String name, String bizType, Map<String, String> data) {
        Log.d("GriverMonitor", bizType + " " + name + " " + data);
    }
}
