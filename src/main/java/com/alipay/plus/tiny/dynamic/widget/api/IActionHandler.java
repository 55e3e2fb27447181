package com.alipay.plus.tiny.dynamic.widget.api;

import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;

/** Handles an action of a rendered widget; true when it was handled. */
public interface IActionHandler {
    boolean handle(String authSource, String redirectUrl, Widget widget, IDataChangeNotifier dataChangeNotifier);
}
