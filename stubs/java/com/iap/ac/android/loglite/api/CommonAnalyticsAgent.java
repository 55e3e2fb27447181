// Stand-in for com.iap.ac.android.loglite.api.CommonAnalyticsAgent (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.loglite.api;

import android.util.Log;
import java.util.Map;

/** Writes behaviour logs of one business to the device log; nothing is uploaded. */
public class CommonAnalyticsAgent {
    private final String bizType;

    public CommonAnalyticsAgent(String bizType) {
        this.bizType = bizType;
    }

    public void sendBehaviorLog(String eventName, String bizType, Map<String, String> params) {
        Log.d("CommonAnalyticsAgent", this.bizType + "/" + bizType + " " + eventName + " " + params);
    }

    public void flushLogs() {
    }
}
