// Stand-in for com.alibaba.griver.base.common.utils.ToastUtils (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.griver.base.common.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
