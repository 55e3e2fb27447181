// Stand-in for com.alipay.plus.security.lite.SecurityGuardLiteManager (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.alipay.plus.security.lite;

import android.content.Context;

/** The lite security guard; it holds no keys in this build, so a request gets no signature. */
public class SecurityGuardLiteManager implements ISecurityGuardLiteManager {
    private static SecurityGuardLiteManager instance;

    public static synchronized ISecurityGuardLiteManager getInstance(Context context, String authCode) {
        if (instance == null) instance = new SecurityGuardLiteManager();
        return instance;
    }

    @Override
    public String signRequest(SecurityGuardLiteParamContext context, String authCode) {
        return "";
    }
}
