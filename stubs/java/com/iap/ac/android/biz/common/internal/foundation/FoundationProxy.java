// Stand-in for com.iap.ac.android.biz.common.internal.foundation.FoundationProxy (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.biz.common.internal.foundation;

public class FoundationProxy {
}
