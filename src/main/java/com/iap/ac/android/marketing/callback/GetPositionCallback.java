/*
 * Defines the callback that receives a positioned Widget when its data is returned.
 */
package com.iap.ac.android.marketing.callback;

import com.alipay.plus.tiny.dynamic.widget.api.data.Widget;

public interface GetPositionCallback {
    void onDataReturn(Widget widget);
}
