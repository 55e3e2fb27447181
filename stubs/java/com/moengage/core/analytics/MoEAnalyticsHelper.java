// Stand-in for com.moengage.core.analytics.MoEAnalyticsHelper (MoEngage SDK, not served): events go to the log.
package com.moengage.core.analytics;

import account.AccountMeta;
import android.content.Context;
import com.moengage.core.Properties;
import logging.Logger;

public final class MoEAnalyticsHelper {
    private MoEAnalyticsHelper() { }

    public static void trackEventWithModuleDispatch(Context context, String eventName, Properties properties,
                                                    AccountMeta accountMeta) {
        Logger.INSTANCE.v("MoEAnalyticsHelper " + accountMeta.getAppId() + " " + eventName + " " + properties);
    }
}
