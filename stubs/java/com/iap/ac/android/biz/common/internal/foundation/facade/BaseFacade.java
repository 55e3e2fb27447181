// Stand-in for com.iap.ac.android.biz.common.internal.foundation.facade.BaseFacade (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.biz.common.internal.foundation.facade;

import android.content.Context;
import com.iap.ac.android.biz.common.model.CommonConfig;

/** Base of an IAP component started with the common settings. */
public abstract class BaseFacade {
    protected Context context;
    protected String appKey;
    protected CommonConfig commonConfig;

    public void initComponent(Context context, String appKey, CommonConfig commonConfig) {
        this.context = context;
        this.appKey = appKey;
        this.commonConfig = commonConfig;
    }

    public abstract boolean isInitialized();
}
