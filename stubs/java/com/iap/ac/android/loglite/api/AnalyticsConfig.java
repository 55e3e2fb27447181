// Stand-in for com.iap.ac.android.loglite.api.AnalyticsConfig (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.loglite.api;

public class AnalyticsConfig {
}
