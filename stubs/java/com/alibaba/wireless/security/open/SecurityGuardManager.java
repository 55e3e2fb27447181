// Stand-in for com.alibaba.wireless.security.open.SecurityGuardManager (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.alibaba.wireless.security.open;

import android.content.Context;

/** The security guard; there is none in this build, so starting it only returns a handle. */
public class SecurityGuardManager {
    private static SecurityGuardManager instance;

    public static synchronized SecurityGuardManager getInstance(Context context, String authCode) {
        if (instance == null) instance = new SecurityGuardManager();
        return instance;
    }
}
