// Stand-in for com.alipay.iap.android.wallet.acl.base.APIContext (Alipay+/Griver/IAP container SDK, not served).
package com.alipay.iap.android.wallet.acl.base;

public class APIContext {
}
