package com.alipay.plus.tiny.dynamic.widget.monitor;

import android.util.Log;
import com.alibaba.fastjson.JSONObject;

/**
 * The widget engine's monitoring: events, exposures and clicks of one render instance, written to the
 * device log under the instance's name.
 */
public class MonitorService {
    private final String instanceName;

    public MonitorService(String instanceName) {
        this.instanceName = instanceName;
    }

    public void event(String name, JSONObject data) {
        Log.d("WidgetMonitor", instanceName + " event " + name + " " + data);
    }

    public void expo(boolean firstExposure, String spmId, JSONObject extInfo) {
        Log.d("WidgetMonitor", instanceName + " expo " + spmId + (firstExposure ? " (first) " : " ") + extInfo);
    }

    public void click(String spmId, JSONObject extInfo) {
        Log.d("WidgetMonitor", instanceName + " click " + spmId + " " + extInfo);
    }
}
