// Stand-in for com.iap.android.mppclient.basic.callback.Callback (Alipay+ wallet / mini-program SDK, a host program's API, not served).
package com.iap.android.mppclient.basic.callback;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(String errorCode, String errorMessage);
}
