// Stand-in for com.alibaba.griver.init.rpc.GriverSignatureUtils (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.alibaba.griver.init.rpc;

import android.content.Context;

/** With no security guard in this build there is no auth code for it. */
public final class GriverSignatureUtils {
    private GriverSignatureUtils() {
    }

    public static String getAuthCodeForSecurityGuard(Context context, String baseCode, String envType, String gpSignature) {
        return null;
    }
}
