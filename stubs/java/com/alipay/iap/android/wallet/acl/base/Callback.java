// Stand-in for com.alipay.iap.android.wallet.acl.base.Callback (Alipay+ wallet / mini-program SDK, a host program's API, not served).
package com.alipay.iap.android.wallet.acl.base;

public interface Callback<T> {
    void result(T result);
}
