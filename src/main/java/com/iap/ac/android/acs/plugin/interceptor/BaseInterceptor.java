package com.iap.ac.android.acs.plugin.interceptor;

import com.iap.ac.android.acs.plugin.core.IAPConnectPluginCallback;
import com.iap.ac.android.acs.plugin.core.IAPConnectPluginContext;

/** A plugin that handles one bridge call. */
public abstract class BaseInterceptor {
    public abstract void handle(IAPConnectPluginContext context, IAPConnectPluginCallback callback);
}
