/*
 * Static pass-throughs that read a compound button's drawable, a view's layout direction, and the
 * start and end margins of margin layout params straight from the platform getters. The two
 * direction constants name the values 0 and 1 that getLayoutDirection returns.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.component.flex;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

public class CompatUtils {

    public static final int LAYOUT_DIRECTION_LTR = 0;
    public static final int LAYOUT_DIRECTION_RTL = 1;

    private static Field sButtonDrawableField;
    private static boolean sButtonDrawableFieldFetched;

    public static Drawable getButtonDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams layoutParams) {
        return layoutParams.getMarginStart();
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams layoutParams) {
        return layoutParams.getMarginEnd();
    }
}
