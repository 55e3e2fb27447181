// Stand-in for com.iap.ac.android.loglite.api.uploadProxy.IUploadProxy (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.iap.ac.android.loglite.api.uploadProxy;

/** Uploads a batch of encrypted logs of one business type. */
public interface IUploadProxy {
    void upload(String[] encryptedLogs, String bizType, IUploadCallback uploadCallback);
}
