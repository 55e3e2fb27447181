// Stand-in for com.alibaba.griver.base.common.utils.CommonUtils (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.griver.base.common.utils;

import android.content.Context;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static int dip2px(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
