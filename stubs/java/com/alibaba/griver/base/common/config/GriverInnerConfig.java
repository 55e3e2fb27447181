// Stand-in for com.alibaba.griver.base.common.config.GriverInnerConfig (Griver container SDK, a host program's
// API, not served): the container's own settings. No setting is delivered in this build, so a read gives the
// default and no change is ever reported.
package com.alibaba.griver.base.common.config;

import com.alibaba.griver.api.common.config.GriverConfigProxy;

public final class GriverInnerConfig {
    private GriverInnerConfig() {
    }

    public static String getConfig(String key, String defaultValue, GriverConfigProxy.OnConfigChangeListener listener) {
        return defaultValue;
    }
}
