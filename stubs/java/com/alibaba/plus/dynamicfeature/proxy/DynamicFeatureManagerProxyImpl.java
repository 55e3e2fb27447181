// Stand-in for com.alibaba.plus.dynamicfeature.proxy.DynamicFeatureManagerProxyImpl (Play feature-delivery proxy of the Griver container, not served).
package com.alibaba.plus.dynamicfeature.proxy;

import android.content.Context;
import com.alibaba.plus.dynamicfeature.base.InstallModuleType;
import com.alibaba.plus.dynamicfeature.extension.DynamicFeatureManagerProxy;
import java.util.List;

/** Every module is part of the one APK of this build, so each counts as installed already. */
public class DynamicFeatureManagerProxyImpl implements DynamicFeatureManagerProxy {
    @Override
    public void startInstall(Context context, List<String> moduleNames, DynamicFeatureInstallListener listener) {
        for (String name : moduleNames) listener.onAlreadyInstalled(new InstallModuleType(name));
    }

    @Override
    public boolean hasInstalledModulesByName(Context context, String moduleName) {
        return true;
    }

    @Override
    public void cancelInstall(Context context, int sessionId) {
    }

    @Override
    public void setInstallStateUpdateListener(InstallStateUpdateListener listener) {
    }
}
