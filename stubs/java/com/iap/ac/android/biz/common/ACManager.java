// Stand-in for com.iap.ac.android.biz.common.ACManager (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.biz.common;

public class ACManager {
}
