// Stand-in for com.iap.ac.android.biz.common.configcenter.ConfigCenter (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.biz.common.configcenter;

public enum ConfigCenter {
    INSTANCE
}
