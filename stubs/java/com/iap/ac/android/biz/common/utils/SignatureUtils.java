// Stand-in for com.iap.ac.android.biz.common.utils.SignatureUtils (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.biz.common.utils;

import android.content.Context;

/** With no security guard in this build there is no auth code for it. */
public final class SignatureUtils {
    private SignatureUtils() {
    }

    public static String getAuthCodeForSecurityGuard(Context context, String baseCode, String envType, String gpSignature) {
        return null;
    }
}
