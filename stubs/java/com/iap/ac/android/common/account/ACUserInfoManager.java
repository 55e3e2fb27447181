// Stand-in for com.iap.ac.android.common.account.ACUserInfoManager (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.account;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Holds the user information manager registered for each app key. */
public final class ACUserInfoManager {
    private static final Map<String, IUserInfoManager> MANAGERS = new ConcurrentHashMap<>();

    private ACUserInfoManager() {
    }

    public static void setUserInfoManager(IUserInfoManager manager, String appKey) {
        MANAGERS.put(appKey, manager);
    }
}
