package com.alipay.plus.tiny.dynamic.widget.api;

import android.view.View;

/** How rendering a widget ended. */
public interface RenderCallback {
    void onSuccess(View view);

    void onFailure(String type, boolean recoverable);
}
