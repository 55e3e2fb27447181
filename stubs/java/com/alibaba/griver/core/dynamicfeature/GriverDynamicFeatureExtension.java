// Stand-in for com.alibaba.griver.core.dynamicfeature.GriverDynamicFeatureExtension (Griver container, a host
// program's API): the host's hooks for installing a dynamic feature.
package com.alibaba.griver.core.dynamicfeature;

import com.alibaba.plus.dynamicfeature.base.InstallModuleType;
import com.alibaba.plus.dynamicfeature.base.InstallSessionEnumStatus;

import java.util.List;

public interface GriverDynamicFeatureExtension {
    interface DynamicFeatureDialogCallback {
        void onCancel();

        void onConfirm();
    }

    void showDialog(DynamicFeatureDialogCallback callback, List<? extends InstallModuleType> items);

    void onAlreadyInstalled(InstallModuleType item);

    void onUpdate(InstallSessionEnumStatus state, List statusList);
}
