// Stand-in for com.alibaba.ariver.engine.api.EngineUtils (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.engine.api;

import com.alibaba.fastjson.JSONObject;

/** Sends events to a page's render layer; there is no render engine in this build, so nothing is sent. */
public final class EngineUtils {
    private EngineUtils() {
    }

    public static void sendToRender(Render render, String event, JSONObject data, Object callback) {
    }
}
