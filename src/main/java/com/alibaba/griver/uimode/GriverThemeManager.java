/*
 * Tracks the system night mode in static state and fans changes out to ThemeManager instances: one
 * shared default manager and one per app, keyed by app id or start token. init must run first;
 * unless the OS is Android 10 or later and GriverEnv enables dark mode, it returns before creating
 * the app map or registering for configuration changes. After that, each configuration change that
 * alters the night bits updates currentMode and notifies the default manager, then a snapshot of
 * the per-app managers.
 */
package com.alibaba.griver.uimode;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.NonNull;

import com.alibaba.ariver.app.api.App;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.uimode.api.ThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.base.BaseThemeManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GriverThemeManager {
    public static final String TAG = "GriverThemeManager";
    /**
     * Last night mode recorded by init or onSystemConfigurationChanged; null until one of them
     * assigns it.
     */
    public static UiMode currentMode;
    /**
     * Null until init passes its checks; while it is null, add and remove calls are ignored and
     * lookups return the default manager.
     */
    public static ConcurrentHashMap<String, ThemeManager> appThemeManagers;
    /**
     * Within this class it is only assigned lazily by getDefaultThemeManager, once.
     */
    public static ThemeManager defaultThemeManager;

    public static void init(Context context) {
        if(!isSupportDarkMode()) {
            GriverLogger.d(TAG, "The system doesn't support dark mode.");
            return;
        }
        if(!isEnableDarkMode()) {
            GriverLogger.d(TAG, "The supper app doesn't support dark mode.");
            return;
        }

        appThemeManagers = new ConcurrentHashMap();
        // Keeps only the night bits of the configuration (yes, no or undefined) before mapping
        // them to a UiMode.
        UiMode uiMode = UiMode.forValue(context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        GriverLogger.d(TAG, "The current uiMode is " + uiMode.name());
        currentMode = uiMode;

        // The callback is never unregistered here; calling init again registers another callback
        // and replaces the map, dropping any app managers already added.
        context.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                onSystemConfigurationChanged(newConfig);
            }

            @Override
            public void onLowMemory() {

            }
        });
    }

    public static boolean isEnableDarkMode() {
        if(!isSupportDarkMode()) {
            return false;
        }
        return GriverEnv.isEnableDarkMoe();
    }

    public static boolean isSupportDarkMode() {
        // Dark mode counts as supported only on API 29 (Android 10, Q) and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static void onSystemConfigurationChanged(Configuration newConfig) {
        if(newConfig == null) {
            return;
        }
        UiMode uiMode = UiMode.forValue(newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // Changes unrelated to night mode, such as rotation, leave the night bits equal, so no
        // manager is notified.
        if(uiMode == currentMode) {
            GriverLogger.d(TAG, "The system theme hasn't changed, The current uiMode is" + uiMode.name());
            return;
        }
        currentMode = uiMode;
        GriverLogger.d(TAG, "The system theme has changed, The new uiMode is " + uiMode.name());
        if(defaultThemeManager != null) {
            defaultThemeManager.onConfigurationChanged(newConfig, uiMode);
        }

        if(appThemeManagers != null && !appThemeManagers.isEmpty()) {
            // Iterating over a copy gives a fixed snapshot, so apps added or removed while
            // managers are notified do not affect this pass.
            ConcurrentHashMap<String, ThemeManager> themeManagers = new ConcurrentHashMap(appThemeManagers);
            for (Map.Entry<String, ThemeManager> entry: themeManagers.entrySet()) {
                if(entry == null || entry.getValue() == null) {
                    continue;
                }
                ThemeManager themeManager =  entry.getValue();
                if(themeManager != null) {
                    themeManager.onConfigurationChanged(newConfig, uiMode);
                }
            }
        }
    }

    public static void addThemeManager(String appId) {
        if(appThemeManagers == null || appId == null) {
            return;
        }
        ThemeManager themeManager = new BaseThemeManager();
        // A new app manager starts from the mode current at that moment; adding the same appId
        // again replaces the earlier manager.
        themeManager.setMode(currentMode);
        appThemeManagers.put(appId, themeManager);
        GriverLogger.d(TAG, "add mini's ThemeManager. key=" + appId + ",appThemeManagers.size= " + appThemeManagers.size());
    }

    public static void removeThemeManager(String appId) {
        if(appThemeManagers == null || appId == null) {
            return;
        }
        appThemeManagers.remove(appId);
        GriverLogger.d(TAG, "remove mini's ThemeManager. key=" +appId + ",appThemeManagers.size= " + appThemeManagers.size());
    }

    public static ThemeManager getThemeManager(String appId) {
        if(appThemeManagers == null || appId == null) {
            // Falls back to the default manager when the map is missing, the id is null, or no
            // manager is registered for that id.
            return getDefaultThemeManager();
        }
        ThemeManager themeManager = appThemeManagers.get(appId);
        if(themeManager != null) {
            GriverLogger.d(TAG, "get mini's ThemeManager.");
            return themeManager;
        }
        return getDefaultThemeManager();
    }

    public static ThemeManager getThemeManager(App app) {
        if(appThemeManagers == null || app == null) {
            return getDefaultThemeManager();
        }
        // Apps are looked up by their start token as a string, so they are found only if
        // addThemeManager was called with that same string.
        return getThemeManager(String.valueOf(app.getStartToken()));
    }


    public static ThemeManager getThemeManager() {
        return getDefaultThemeManager();
    }

    public static ThemeManager getDefaultThemeManager() {
        if(defaultThemeManager == null) {
            // The default manager receives isEnableDarkMode() and, if created before init has set
            // a mode, starts with a null mode.
            defaultThemeManager = new BaseThemeManager(isEnableDarkMode());
            defaultThemeManager.setMode(currentMode);
        }
        GriverLogger.d(TAG, "get griver's default ThemeManager.");
        return defaultThemeManager;
    }

    public static UiMode getMode() {
        // When dark mode is unsupported or disabled this reports MODE_NIGHT_NO whatever
        // currentMode holds.
        return (isSupportDarkMode() && isEnableDarkMode()) ? currentMode : UiMode.MODE_NIGHT_NO;
    }
}
