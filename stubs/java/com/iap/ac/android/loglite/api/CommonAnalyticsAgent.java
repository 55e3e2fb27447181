// Stand-in for com.iap.ac.android.loglite.api.CommonAnalyticsAgent (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.loglite.api;

public class CommonAnalyticsAgent {
}
