/*
 * Stores the current UI mode and a list of configuration callbacks. A configuration change first
 * goes through setMode, so the dark-mode switch and the null check apply. Each callback then gets
 * the stored mode rather than the one passed in. The callbacks sit in a copy-on-write list, so one
 * may add or remove callbacks while being notified.
 */
package com.alibaba.griver.uimode.base;

import android.content.res.Configuration;
import com.alibaba.griver.uimode.api.ThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.callback.ConfigurationCallback;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the UI mode and the callbacks. With dark mode disabled the mode stays day whatever is set.
 */
public class BaseThemeManager implements ThemeManager {
    private final boolean darkModeEnabled;
    private final List<ConfigurationCallback> callbacks = new CopyOnWriteArrayList<>();
    private UiMode mode = UiMode.MODE_NIGHT_NO;

    public BaseThemeManager() {
        this(true);
    }

    public BaseThemeManager(boolean darkModeEnabled) {
        this.darkModeEnabled = darkModeEnabled;
    }

    @Override
    public void setMode(UiMode mode) {
        this.mode = darkModeEnabled && mode != null ? mode : UiMode.MODE_NIGHT_NO;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration, UiMode mode) {
        setMode(mode);
        for (ConfigurationCallback callback : callbacks) callback.onConfigurationChanged(configuration, this.mode);
    }

    @Override
    public void addConfigurationCallback(ConfigurationCallback callback) {
        // Null and already added callbacks are ignored, so each is told once per change.
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    @Override
    public void removeConfigurationCallback(ConfigurationCallback callback) {
        callbacks.remove(callback);
    }
}
