// Stand-in for com.alipay.plus.tiny.dynamic.widget.WidgetRender (the Alipay+ widget container, a host program's
// API): one renderer per name; exposure is reported at once when half a view shows; custom fonts are ignored.
package com.alipay.plus.tiny.dynamic.widget;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class WidgetRender {
    private static final Map<String, WidgetRender> instances = new HashMap<>();

    public static synchronized WidgetRender getInstance(String name) {
        WidgetRender render = instances.get(name);
        if (render == null) {
            render = new WidgetRender();
            instances.put(name, render);
        }
        return render;
    }

    public static long getDurationForTriggerExpo() {
        return 0;
    }

    public static float getAreaPercentForTriggerExpo() {
        return 0.5f;
    }

    public void setCustomizedFont(Context context, Map<String, String> fonts) {
    }
}
