package com.alipay.plus.tiny.dynamic.widget.ui.component;

import android.content.Context;
import android.widget.GridLayout;

/** The grid inside HwRatioSupportGridView. */
public class GridLayoutEx extends GridLayout {
    public GridLayoutEx(Context context) {
        super(context);
    }
}
