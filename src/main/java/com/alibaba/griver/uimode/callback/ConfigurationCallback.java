package com.alibaba.griver.uimode.callback;

import android.content.res.Configuration;
import com.alibaba.griver.uimode.api.UiMode;

/** Told when the configuration, and with it the UI mode, changes. */
public interface ConfigurationCallback {
    void onConfigurationChanged(Configuration configuration, UiMode mode);
}
