package com.alipay.plus.tiny.dynamic.widget.util;

import android.view.View;

public final class RatioSizeUtil {
    private RatioSizeUtil() {
    }

    /**
     * Measure specs that keep height = width * ratio: with an exact width the height follows it, else with an
     * exact height the width follows. A ratio of 0 or less leaves both specs as they are.
     */
    public static int[] processSize(float ratio, int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio <= 0) return new int[]{widthMeasureSpec, heightMeasureSpec};
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == View.MeasureSpec.EXACTLY) {
            int height = Math.round(View.MeasureSpec.getSize(widthMeasureSpec) * ratio);
            return new int[]{widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)};
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            int width = Math.round(View.MeasureSpec.getSize(heightMeasureSpec) / ratio);
            return new int[]{View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightMeasureSpec};
        }
        return new int[]{widthMeasureSpec, heightMeasureSpec};
    }
}
