// Stand-in for com.iap.ac.android.loglite.utils.LoggingUtil (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.loglite.utils;

public class LoggingUtil {
}
