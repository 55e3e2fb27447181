/*
 * Keeps header names mapped to values; adding a name again replaces its value, and removing an
 * absent name does nothing.
 */
package com.alipay.plus.marketing.foundation.rpc;

import java.util.HashMap;
import java.util.Map;

/** The headers marketing RPCs are sent with. */
public class MarketingRpcAppInfo {
    public final Map<String, String> headers = new HashMap<>();

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void removeHeader(String name) {
        headers.remove(name);
    }
}
