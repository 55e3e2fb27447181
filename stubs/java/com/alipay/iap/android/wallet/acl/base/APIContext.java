// Stand-in for com.alipay.iap.android.wallet.acl.base.APIContext (Alipay+ wallet / mini-program SDK, a host program's API, not served).
package com.alipay.iap.android.wallet.acl.base;

/** Who calls a wallet API. */
public class APIContext {
}
