// Stand-in for com.appsflyer.lvl.AppsFlyerLVL (AppsFlyer's licence-verification add-on, not served), which the
// served AppsFlyer SDK links against: a licence check that here always refuses, so the SDK goes on without it.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("no licence verification here"));
    }
}
