// Stand-in for com.moe.pushlibrary.MoEHelper (older MoEngage SDK generation, not served): events and user
// attributes are written to the log; nothing is sent anywhere.
package com.moe.pushlibrary;

import android.content.Context;
import android.util.Log;
import com.moengage.core.Properties;

public class MoEHelper {
    private static MoEHelper instance;

    private MoEHelper() {
    }

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) instance = new MoEHelper();
        return instance;
    }

    public MoEHelper trackEvent(String eventName, Properties properties) {
        Log.d("MoEHelper", "event " + eventName + " " + properties);
        return this;
    }

    public MoEHelper setUserAttribute(String name, String value) {
        Log.d("MoEHelper", "user attribute " + name + " = " + value);
        return this;
    }

    public MoEHelper setUserAttribute(String name, int value) {
        return setUserAttribute(name, String.valueOf(value));
    }
}
