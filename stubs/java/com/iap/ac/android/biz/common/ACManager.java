// Stand-in for com.iap.ac.android.biz.common.ACManager (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.biz.common;

import com.iap.ac.android.biz.common.model.CommonConfig;

/** IAP Connect's manager; it holds the common settings the components were started with. */
public class ACManager {
    private static final ACManager INSTANCE = new ACManager();
    private CommonConfig commonConfig = new CommonConfig();

    public static ACManager getInstance() {
        return INSTANCE;
    }

    public CommonConfig getCommonConfig() {
        return commonConfig;
    }
}
