// Stand-in for com.iap.ac.android.loglite.api.uploadProxy.IUploadCallback (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.loglite.api.uploadProxy;

public class IUploadCallback {
}
