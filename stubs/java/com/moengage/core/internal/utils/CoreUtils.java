// Stand-in for com.moengage.core.internal.utils.CoreUtils (MoEngage SDK, not served): the toast helper the
// app's screens call.
package com.moengage.core.internal.utils;

import android.content.Context;
import android.widget.Toast;

public class CoreUtils {
    public static void showToast(Context context, String message) {
        if (message == null || message.trim().isEmpty()) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
