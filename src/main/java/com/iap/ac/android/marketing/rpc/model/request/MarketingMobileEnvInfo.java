package com.iap.ac.android.marketing.rpc.model.request;

import java.util.Map;

/** The device and app a marketing request comes from. */
public class MarketingMobileEnvInfo {
    public String appVersion;
    public String locale;
    public String manufacturer;
    public String osType;
    public String osVersion;
    public String sdkVersion;
    public String sourcePlatform;
    public String terminalType;
    public String tokenId;
    public Map<String, String> extendInfo;
}
