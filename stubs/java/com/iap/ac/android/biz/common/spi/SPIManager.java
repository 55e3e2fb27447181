// Stand-in for com.iap.ac.android.biz.common.spi.SPIManager (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.biz.common.spi;

/** The host's user information provider; no user is signed in to the wallet in this build. */
public class SPIManager {
    private static final SPIManager INSTANCE = new SPIManager();

    public static SPIManager getInstance() {
        return INSTANCE;
    }

    public String getOpenId() {
        return null;
    }
}
