// Stand-in for com.alipay.iap.android.wallet.acl.WalletServiceManager (Alipay+/Griver/IAP container SDK, not served).
package com.alipay.iap.android.wallet.acl;

public class WalletServiceManager {
}
