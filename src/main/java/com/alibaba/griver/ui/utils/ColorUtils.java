/*
 * Picks a title-bar theme from a background color's saturation and brightness, and tints an
 * ImageView's current drawable with a given color; both are stateless static helpers.
 */
package com.alibaba.griver.ui.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.ui.titlebar.NebulaTitleView;

import androidx.core.graphics.drawable.DrawableCompat;

public class ColorUtils {

    /**
     * If the color is neither strongly saturated nor dark, use the light theme for the icons / title,
     * otherwise the dark one.
     */
    public static NebulaTitleView.Theme getTheme(@ColorInt int bgColor, @NonNull NebulaTitleView.Theme defaultValue) {
        NebulaTitleView.Theme theme;
        try {
            float[] hsv = new float[3];
            Color.colorToHSV(bgColor, hsv);
            // Any saturation above 0.75 or brightness below 0.65 selects DARK; pure red (S=1) is
            // DARK, white (S=0, V=1) is LIGHT, and grey 0x808080 (V≈0.50) is DARK.
            if (hsv[1] > 0.75 || hsv[2] < 0.65) {
                theme = NebulaTitleView.Theme.DARK;
            } else {
                theme = NebulaTitleView.Theme.LIGHT;
            }
        } catch (Exception e) {
            // Any exception during the conversion is logged and the caller's defaultValue is
            // returned instead.
            GriverLogger.e("ColorUtils", String.valueOf(e));
            theme = defaultValue;
        }
        return theme;
    }

    public static void setColor(@NonNull ImageView imageView, @ColorInt int themeColor){
        Drawable drawable = imageView.getDrawable();
        if (drawable != null){
            // The drawable instance itself is tinted and then set back on the view; a view with no
            // drawable is left unchanged.
            DrawableCompat.setTint(drawable, themeColor);
            imageView.setImageDrawable(drawable);
        }
    }

}
