// Stand-in for com.appsflyer.deeplink.DeepLinkListener (AppsFlyer attribution SDK).
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
