// Stand-in for com.alibaba.ariver.kernel.common.RVProxy (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.kernel.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Hands out the implementation registered for an extension type; none is registered in this build. */
public final class RVProxy {
    private static final Map<Class<?>, Object> IMPLEMENTATIONS = new ConcurrentHashMap<>();

    private RVProxy() {
    }

    public static <T> void set(Class<T> type, T implementation) {
        IMPLEMENTATIONS.put(type, implementation);
    }

    public static <T> T get(Class<T> type) {
        return get(type, false);
    }

    /** With {@code nullable} false a missing implementation is an error. */
    public static <T> T get(Class<T> type, boolean nullable) {
        Object implementation = IMPLEMENTATIONS.get(type);
        if (implementation == null && !nullable) throw new IllegalStateException("no implementation of " + type.getName());
        return type.cast(implementation);
    }
}
