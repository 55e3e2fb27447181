// Stand-in for com.alipay.iap.android.wallet.acl.base.Callback (Alipay+/Griver/IAP container SDK, not served).
package com.alipay.iap.android.wallet.acl.base;

public class Callback {
}
