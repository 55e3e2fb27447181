package com.alipay.plus.tiny.dynamic.widget.api;

import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;
import java.util.List;

/** Gets the widgets a data request found; null or empty when there are none. */
public interface DataCallback {
    void onDataReturn(List<Widget> widgets);
}
