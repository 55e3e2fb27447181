// Stand-in for com.iap.ac.android.common.account.ACUserInfo (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.account;

/** The signed-in wallet user. */
public class ACUserInfo {
    public String openId;
}
