// Stand-in for com.iap.ac.android.common.account.ACUserInfo (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.common.account;

public class ACUserInfo {
}
