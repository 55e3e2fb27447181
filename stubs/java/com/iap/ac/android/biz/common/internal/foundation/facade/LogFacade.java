// Stand-in for com.iap.ac.android.biz.common.internal.foundation.facade.LogFacade (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.biz.common.internal.foundation.facade;

import android.content.Context;
import com.iap.ac.android.biz.common.model.CommonConfig;

/** The log component; logs are written to the device log, nothing is uploaded. */
public class LogFacade extends BaseFacade {
    private boolean initialized;

    @Override
    public void initComponent(Context context, String appKey, CommonConfig commonConfig) {
        super.initComponent(context, appKey, commonConfig);
        initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }
}
