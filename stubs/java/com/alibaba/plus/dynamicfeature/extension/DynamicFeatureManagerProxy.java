// Stand-in for com.alibaba.plus.dynamicfeature.extension.DynamicFeatureManagerProxy (Play feature-delivery proxy of the Griver container, not served).
package com.alibaba.plus.dynamicfeature.extension;

import android.content.Context;
import com.alibaba.plus.dynamicfeature.base.InstallErrorEnumCode;
import com.alibaba.plus.dynamicfeature.base.InstallModuleType;
import com.alibaba.plus.dynamicfeature.base.InstallState;
import java.util.List;

/** Installs feature modules on demand. */
public interface DynamicFeatureManagerProxy {
    interface InstallConfirmListener {
        void onConfirm();

        void onCancel();
    }

    interface DynamicFeatureInstallListener {
        void onAlreadyInstalled(InstallModuleType alreadyInstalledItem);

        void onCanceled();

        void onFailure(InstallErrorEnumCode e);

        void onPreStart(InstallConfirmListener installConfirmListener, List<? extends InstallModuleType> preStartItems);

        void onSuccess(int sessionId);
    }

    interface InstallStateUpdateListener {
        void onStateUpdate(InstallState state);
    }

    void startInstall(Context context, List<String> moduleNames, DynamicFeatureInstallListener listener);

    boolean hasInstalledModulesByName(Context context, String moduleName);

    void cancelInstall(Context context, int sessionId);

    void setInstallStateUpdateListener(InstallStateUpdateListener listener);
}
