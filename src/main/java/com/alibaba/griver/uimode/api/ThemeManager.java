package com.alibaba.griver.uimode.api;

import android.content.res.Configuration;
import com.alibaba.griver.uimode.callback.ConfigurationCallback;

/** Keeps the UI mode of the container or of one app, and tells the registered callbacks when it changes. */
public interface ThemeManager {
    void setMode(UiMode mode);

    void onConfigurationChanged(Configuration configuration, UiMode mode);

    void addConfigurationCallback(ConfigurationCallback callback);

    void removeConfigurationCallback(ConfigurationCallback callback);
}
