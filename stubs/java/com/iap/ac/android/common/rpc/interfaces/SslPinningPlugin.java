// Stand-in for com.iap.ac.android.common.rpc.interfaces.SslPinningPlugin (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.rpc.interfaces;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

public interface SslPinningPlugin {
    void verifyConnection(HttpsURLConnection connection) throws SSLException;
}
