// Stand-in for com.iap.ac.android.common.account.IUserInfoManager (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.common.account;

public interface IUserInfoManager {
    String getOpenId();

    ACUserInfo getUserInfo();

    boolean setUserInfo(ACUserInfo userInfo);
}
