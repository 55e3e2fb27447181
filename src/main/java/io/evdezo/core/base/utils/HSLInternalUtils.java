package io.evdezo.core.base.utils;

import android.content.Context;
import java.util.List;

public final class HSLInternalUtils {
    private HSLInternalUtils() {
    }

    /**
     * The visualizer socket's server, from the system property "evdezo.socket.endpoint"; this machine when it
     * is not set.
     */
    public static String getSocketEndPoint(Context context) {
        return System.getProperty("evdezo.socket.endpoint", "wss://127.0.0.1");
    }

    public static String implodeArray(List<String> parts, String separator) {
        return String.join(separator, parts);
    }

    /** An int kept in the SDK's shared preferences, or 0 when it is missing. */
    public static int getIntFromSharedPreferences(Context context, String key) {
        return context.getSharedPreferences("evdezo_sdk", Context.MODE_PRIVATE).getInt(key, 0);
    }
}
