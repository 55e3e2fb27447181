// Stand-in for com.alibaba.griver.base.common.monitor.MonitorMap (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.griver.base.common.monitor;

import java.util.HashMap;
import java.util.Map;

public final class MonitorMap {
    private MonitorMap() {
    }

    public static class Builder {
        private final Map<String, String> map = new HashMap<>();

        public Builder append(String key, String value) {
            map.put(key, value);
            return this;
        }

        public Builder cost(String millis) {
            return append("cost", millis);
        }

        public Map<String, String> build() {
            return map;
        }
    }
}
