// Stand-in for com.iap.ac.android.biz.common.spi.SPIManager (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.biz.common.spi;

public class SPIManager {
}
