// Stand-in for com.iap.ac.android.loglite.api.uploadProxy.IUploadCallback (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.loglite.api.uploadProxy;

public interface IUploadCallback {
    void onResult(boolean success);
}
