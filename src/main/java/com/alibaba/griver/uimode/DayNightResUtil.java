/*
 * Chooses light or dark resource ids from GriverThemeManager's current UiMode and applies
 * night-aware colors to a Window's decor background, navigation bar and bar icons. Resource
 * helpers read GriverThemeManager.getMode(), which reports MODE_NIGHT_NO unless dark mode is
 * supported and enabled. The window helpers return early when dark mode is not enabled, and
 * applyWindowColor acts only on the main thread, setting the decor background before the
 * navigation bar color and icon flags.
 */
package com.alibaba.griver.uimode;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.uimode.api.UiMode;

public class DayNightResUtil {

    public static int selectColorResId(@ColorRes int lightResId, @ColorRes int darkResId, UiMode mode) {
        // The dark id is chosen only when UiMode.isNight reports night for the given mode; every
        // other mode yields the light id.
        return UiMode.isNight(mode) ? darkResId : lightResId;
    }

    public static int selectDrawableResId(@DrawableRes int lightResId, @DrawableRes int darkResId, UiMode mode) {
        return UiMode.isNight(mode) ? darkResId : lightResId;
    }

    @ColorInt
    public static int getColor(Context context, @ColorRes int lightResId, @ColorRes int darkResId) {
        UiMode mode = GriverThemeManager.getMode();
        // A null context falls back to the application context, whereas getDrawable returns null
        // for a null context.
        if(context == null) {
            context = GriverEnv.getApplicationContext();
        }
        return ContextCompat.getColor(context, selectColorResId(lightResId, darkResId, mode));
    }

    @Nullable
    public static Drawable getDrawable(Context context,@DrawableRes int lightResId, @DrawableRes int darkResId) {
        if(context == null) {
            return null;
        }
        UiMode mode = GriverThemeManager.getMode();
        return ContextCompat.getDrawable(context, selectDrawableResId(lightResId, darkResId, mode));
    }

    /**
     * Returns just the resolved id, e.g. lightResId whenever the current mode is not night, so
     * callers can load the resource themselves.
     */
    public static int getDrawableId(@DrawableRes int lightResId, @DrawableRes int darkResId) {
        UiMode mode = GriverThemeManager.getMode();
        return selectDrawableResId(lightResId, darkResId, mode);
    }

    public static void setDialogNavBarAndIconColor(Window window, int color) {
        if(window == null || !GriverThemeManager.isEnableDarkMode()) {
            return;
        }

        // 内部的Dialog，强制设置 FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS 标志位，使导航栏颜色可以生效
        try {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(color);
            GriverLogger.d("DayNightResUtil", "setNavigationBarColor=" + color);
        } catch (Throwable e) {
            GriverLogger.d("DayNightResUtil", "setNavigationBarColor failed, " + e.getMessage());
        }
        // When the mode is not night the icons get the light-bar flags, which draw dark icons on a
        // light bar; in night mode those flags are cleared.
        setNavBarIconColor(window, !UiMode.isNight(GriverThemeManager.getMode()));
    }

    /**
     * Same steps as setDialogNavBarAndIconColor but without adding
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so it depends on flags the window already has.
     */
    public static void setNavBarAndIconColor(Window window, int color) {
        if (window == null || !GriverThemeManager.isEnableDarkMode()) {
            return;
        }

        // A failure while setting the bar color is logged and swallowed, so the icon flags below
        // are still updated.
        try {
            window.setNavigationBarColor(color);
            GriverLogger.d("DayNightResUtil", "setNavigationBarColor=" + color);
        } catch (Throwable e) {
            GriverLogger.d("DayNightResUtil", "setNavigationBarColor failed, " + e.getMessage());
        }

        setNavBarIconColor(window, !UiMode.isNight(GriverThemeManager.getMode()));
    }

    /**
     * 设置 NavBar 图标颜色
     */
    public static void setNavBarIconColor(@NonNull Window window, boolean lightMode) {
        if (!GriverThemeManager.isEnableDarkMode()) {
            return;
        }
        try {
            // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26 (O), so on older
            // versions this method changes nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                View decorView = window.getDecorView();
                int systemUi = decorView.getSystemUiVisibility();

                // bit1:设置导航栏图标显示为深色；bit2：Android6.0。
                if (lightMode) {
                    // Status-bar and navigation-bar light flags are set or cleared together;
                    // OR-ing and masking keep every other bit of the existing visibility.
                    systemUi |= (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                } else {
                    systemUi &= ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                decorView.setSystemUiVisibility(systemUi);
                GriverLogger.d("DayNightResUtil", "setNavBarLightMode=" + lightMode);
            }
        } catch (Throwable e) {
            GriverLogger.d("DayNightResUtil", "setNavBarLightMode failed, " + e.getMessage());
        }
    }

    public static void setWindowAndNavBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        applyWindowColor(window, color);
    }

    public static void applyWindowColor(Window window, int color) {
        if (window == null) {
            return;
        }

        // Called off the main thread, the method logs and returns without touching any view.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            GriverLogger.d("DayNightResUtil", "only main thread can update views. " + Thread.currentThread());
            return;
        }

        setDecorViewBackgroundColor(window, color);
        setNavBarAndIconColor(window, color);
    }

    public static void setDecorViewBackgroundColor(Window window, int color) {
        if (window == null || !GriverThemeManager.isEnableDarkMode()) {
            return;
        }
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(color);
        GriverLogger.d("DayNightResUtil", "set DecorView backgroundColor=" + color);
    }
}
