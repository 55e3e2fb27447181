// Stand-in for com.alibaba.ariver.kernel.common.utils.JSONUtils (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.kernel.common.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class JSONUtils {
    private JSONUtils() {
    }

    public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        Boolean value = json == null ? null : json.getBoolean(key);
        return value != null ? value : defaultValue;
    }

    public static long getLong(JSONObject json, String key, long defaultValue) {
        Long value = json == null ? null : json.getLong(key);
        return value != null ? value : defaultValue;
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray defaultValue) {
        JSONArray value = json == null ? null : json.getJSONArray(key);
        return value != null ? value : defaultValue;
    }
}
