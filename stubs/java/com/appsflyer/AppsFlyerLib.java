// Stand-in for com.appsflyer.AppsFlyerLib (AppsFlyer attribution SDK; the served build loads its code in ways only
// Android's runtime can): events and ids go to the log; with no attribution service here, a deep-link
// subscriber hears "not found" when the SDK starts.
package com.appsflyer;

import android.content.Context;
import android.util.Log;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private DeepLinkListener deepLinkListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void start(Context context) {
        if (deepLinkListener != null) deepLinkListener.onDeepLinking(new DeepLinkResult(DeepLinkResult.Status.NOT_FOUND, null, null));
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    public void setDebugLog(boolean enabled) {
    }

    public void setCollectIMEI(boolean collect) {
    }

    public void setCustomerUserId(String id) {
        Log.d("AppsFlyer", "customer user id " + id);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> values) {
        Log.d("AppsFlyer", eventName + " " + values);
    }

    public void updateServerUninstallToken(Context context, String token) {
    }
}
