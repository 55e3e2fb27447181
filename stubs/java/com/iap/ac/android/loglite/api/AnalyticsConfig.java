// Stand-in for com.iap.ac.android.loglite.api.AnalyticsConfig (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.loglite.api;

import android.content.Context;
import com.iap.ac.android.loglite.api.uploadProxy.IUploadProxy;
import com.iap.ac.android.loglite.core.AnalyticsContext;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Sets up analytics logging: the product id, the log server and an uploader per business type. */
public final class AnalyticsConfig {
    private static final Map<String, IUploadProxy> UPLOADERS = new ConcurrentHashMap<>();
    private static volatile String logServerUrl;

    private AnalyticsConfig() {
    }

    public static void init(Context context, String productId, String serverUrl) {
        AnalyticsContext.getInstance().setProductId(productId);
        logServerUrl = serverUrl;
    }

    public static void registerBizTypeToUploadProxy(String bizType, IUploadProxy proxy) {
        UPLOADERS.put(bizType, proxy);
    }
}
