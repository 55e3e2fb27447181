// Stand-in for com.iap.ac.android.biz.common.model.CommonConfig (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.biz.common.model;

/** The settings the IAP components are started with. */
public class CommonConfig {
    public String appId;
    public String authCode;
    public String envType;
    public String gatewayUrl;
    public String gpSignature;
    public String logGatewayUrl;
    public String siteName;
    private String workspaceId;

    public String getWorkspaceId() {
        return workspaceId;
    }
}
