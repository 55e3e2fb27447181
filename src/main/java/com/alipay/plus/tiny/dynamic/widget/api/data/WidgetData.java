package com.alipay.plus.tiny.dynamic.widget.api.data;

/** A widget fetched for a position, and whether the server asked to drop the cached copy. */
public class WidgetData {
    public Widget widget;
    public Boolean clearCacheFlag;

    public WidgetData() {
    }

    public WidgetData(Widget widget, Boolean clearCacheFlag) {
        this.widget = widget;
        this.clearCacheFlag = clearCacheFlag;
    }
}
