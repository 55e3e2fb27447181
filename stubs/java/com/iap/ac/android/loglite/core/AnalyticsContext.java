// Stand-in for com.iap.ac.android.loglite.core.AnalyticsContext (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.loglite.core;

public class AnalyticsContext {
}
