// Stand-in for com.alibaba.ariver.app.api.ui.StatusBarUtils (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.app.api.ui;

import android.content.Context;

public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
