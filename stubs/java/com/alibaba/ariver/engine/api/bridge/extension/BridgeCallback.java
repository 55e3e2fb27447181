// Stand-in for com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

/** Where a bridge call sends its answer. */
public interface BridgeCallback {
    void sendJSONResponse(JSONObject response);
}
