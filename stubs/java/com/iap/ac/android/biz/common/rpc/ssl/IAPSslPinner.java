// Stand-in for com.iap.ac.android.biz.common.rpc.ssl.IAPSslPinner (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.biz.common.rpc.ssl;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

/** Certificate pinning of the IAP gateway; there is no pinned gateway in this build, so nothing is rejected. */
public class IAPSslPinner {
    public static final IAPSslPinner INSTANCE = new IAPSslPinner();

    public void verifyConnection(HttpsURLConnection connection) throws SSLException {
    }
}
