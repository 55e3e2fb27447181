package theme;

import android.content.Context;

import com.iap.ac.android.marketing.ui.utils.UiUtils;

/** Whether the marketing views draw in their light theme: when the system is not in dark mode. */
public final class DarkModeChecker {
    private DarkModeChecker() {
    }

    public static boolean isLightMode(Context context) {
        return !isDarkMode(context);
    }

    public static boolean isDarkMode(Context context) {
        return UiUtils.isSystemInDarkMode(context);
    }
}
