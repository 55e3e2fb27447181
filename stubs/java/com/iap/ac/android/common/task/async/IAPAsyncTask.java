// Stand-in for com.iap.ac.android.common.task.async.IAPAsyncTask (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.common.task.async;

public class IAPAsyncTask {
}
