// Stand-in for com.alipay.plus.tiny.dynamic.widget.WidgetRender (the Alipay+ widget container, a host program's
// API): one renderer per name; exposure is reported at once when half a view shows; with no host there is no
// widget data and nothing renders; custom fonts are ignored.
package com.alipay.plus.tiny.dynamic.widget;

import android.content.Context;

import com.alipay.plus.tiny.dynamic.widget.api.DataCallback;
import com.alipay.plus.tiny.dynamic.widget.api.DataProvider;
import com.alipay.plus.tiny.dynamic.widget.api.ImageLoaderProvider;
import com.alipay.plus.tiny.dynamic.widget.api.ResourceLoaderProvider;
import com.alipay.plus.tiny.dynamic.widget.api.IActionHandler;
import com.alipay.plus.tiny.dynamic.widget.api.RenderCallback;
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import com.alipay.plus.tiny.dynamic.widget.api.request.QueryWidgetData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class WidgetRender {
    private static final Map<String, WidgetRender> instances = new HashMap<>();
    private String name;

    public static synchronized WidgetRender getInstance(String name) {
        WidgetRender render = instances.get(name);
        if (render == null) {
            render = new WidgetRender();
            render.name = name;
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

    public void init(Context context, DataProvider dataProvider, ImageLoaderProvider imageLoader, ResourceLoaderProvider resourceLoader) {
        FoundationProvider foundation = FoundationProvider.getInstance(name);
        foundation.getWidgetDataManager().init(context, dataProvider);
        foundation.getTemplateManager().init(context, dataProvider);
        foundation.getImageLoaderService().init(imageLoader);
    }

    public void setCustomizedFont(Context context, Map<String, String> fonts) {
    }

    public void render(Context context, Widget widget, IActionHandler actionHandler, RenderCallback callback) {
        callback.onFailure("no_renderer", false);
    }

    public void getWidgetData(QueryWidgetData query, DataCallback callback) {
        callback.onDataReturn(Collections.<Widget>emptyList());
    }

    public void fetchAllData(String languageCode) {
    }
}
