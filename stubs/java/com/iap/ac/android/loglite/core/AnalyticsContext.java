// Stand-in for com.iap.ac.android.loglite.core.AnalyticsContext (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.loglite.core;

/** The product the analytics logs are written for. */
public class AnalyticsContext {
    private static final AnalyticsContext INSTANCE = new AnalyticsContext();
    private volatile String productId;

    public static AnalyticsContext getInstance() {
        return INSTANCE;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
