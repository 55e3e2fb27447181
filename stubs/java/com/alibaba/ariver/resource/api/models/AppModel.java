// Stand-in for com.alibaba.ariver.resource.api.models.AppModel (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.resource.api.models;

/** The description of a mini-program app. */
public class AppModel {
    private AppInfoModel appInfoModel = new AppInfoModel();

    public AppInfoModel getAppInfoModel() {
        return appInfoModel;
    }
}
