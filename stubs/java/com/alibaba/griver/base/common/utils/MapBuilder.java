// Stand-in for com.alibaba.griver.base.common.utils.MapBuilder (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.griver.base.common.utils;

import java.util.HashMap;
import java.util.Map;

public final class MapBuilder {
    private MapBuilder() {
    }

    public static class Builder {
        private final Map<String, String> map = new HashMap<>();

        public Builder map(String key, String value) {
            map.put(key, value);
            return this;
        }

        public Map<String, String> build() {
            return map;
        }
    }
}
