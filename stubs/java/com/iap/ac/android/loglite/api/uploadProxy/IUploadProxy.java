// Stand-in for com.iap.ac.android.loglite.api.uploadProxy.IUploadProxy (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.loglite.api.uploadProxy;

public interface IUploadProxy {
}
