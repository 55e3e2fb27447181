// Stand-in for com.iap.ac.android.biz.common.configcenter.ConfigCenter (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.biz.common.configcenter;

/** Remote switches of IAP Connect; none is set in this build. */
public class ConfigCenter {
    public static final ConfigCenter INSTANCE = new ConfigCenter();

    public boolean isRewardsInterceptorDisable() {
        return false;
    }
}
