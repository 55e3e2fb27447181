// Stand-in for com.iap.ac.android.common.account.IUserInfoManager (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.common.account;

public interface IUserInfoManager {
}
