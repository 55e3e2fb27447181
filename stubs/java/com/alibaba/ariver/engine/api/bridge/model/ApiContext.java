// Stand-in for com.alibaba.ariver.engine.api.bridge.model.ApiContext (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.engine.api.bridge.model;

import android.app.Activity;
import android.content.Context;

/** The caller of a bridge API. */
public interface ApiContext {
    Activity getActivity();

    Context getAppContext();
}
