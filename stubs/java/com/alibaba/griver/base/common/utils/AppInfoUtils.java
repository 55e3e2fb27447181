// Stand-in for com.alibaba.griver.base.common.utils.AppInfoUtils (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.griver.base.common.utils;

import com.alibaba.ariver.resource.api.models.AppModel;

public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    public static String getDeveloperVersion(AppModel appModel) {
        return appModel == null || appModel.getAppInfoModel() == null ? "" : appModel.getAppInfoModel().getDeveloperVersion();
    }
}
