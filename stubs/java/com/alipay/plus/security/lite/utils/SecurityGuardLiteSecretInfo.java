// Stand-in for com.alipay.plus.security.lite.utils.SecurityGuardLiteSecretInfo (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.alipay.plus.security.lite.utils;

import android.content.Context;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Holds the secret provider registered under each key id. */
public final class SecurityGuardLiteSecretInfo {
    private static final Map<String, ISecurityGuardLiteSecretInfo> PROVIDERS = new ConcurrentHashMap<>();

    private SecurityGuardLiteSecretInfo() {
    }

    public interface ISecurityGuardLiteSecretInfo {
        String getSecretInfo(Context context, String key);
    }

    public static void setInstance(String keyId, ISecurityGuardLiteSecretInfo provider) {
        PROVIDERS.put(keyId, provider);
    }
}
