// Stand-in for com.alibaba.griver.base.common.env.GriverEnv (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.griver.base.common.env;

import android.content.Context;
import android.content.res.Configuration;

/** The host application's context, as the container sees it. */
public final class GriverEnv {
    private GriverEnv() {
    }

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application context", e);
        }
    }

    /** Dark mode follows the system's night setting. */
    public static boolean isEnableDarkMoe() {
        int night = getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }
}
