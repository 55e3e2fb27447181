// Stand-in for com.iap.ac.android.common.container.WebContainer (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.container;

import android.content.Context;
import android.util.Log;
import com.iap.ac.android.common.container.model.ContainerParams;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Opens mini-programs in a web container; there is no mini-program container in this build. */
public class WebContainer {
    private static final Map<String, WebContainer> INSTANCES = new ConcurrentHashMap<>();

    public static WebContainer getInstance(String bizCode) {
        return INSTANCES.computeIfAbsent(bizCode, k -> new WebContainer());
    }

    public void startContainer(Context context, ContainerParams params) {
        Log.w("WebContainer", "no mini-program container to open " + params.appId);
    }
}
