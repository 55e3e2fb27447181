// Stand-in for com.alibaba.ariver.resource.api.models.AppInfoModel (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.resource.api.models;

/** The name, logo and version of a mini-program app. */
public class AppInfoModel {
    private String name = "";
    private String logo = "";
    private String developerVersion = "";

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDeveloperVersion() {
        return developerVersion;
    }
}
