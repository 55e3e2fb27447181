package zm.ultron.com;

import android.content.Context;

/**
 * Entry point the host application holds on to; it keeps whether the SDK runs in debug mode.
 */
public final class UltronClient {
    private static UltronClient instance;

    private volatile boolean debugMode;

    private UltronClient() {
    }

    public static synchronized UltronClient getInstance(Context context) {
        if (instance == null) instance = new UltronClient();
        return instance;
    }

    public UltronClient setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }
}
