// Stand-in for com.iap.ac.android.biz.common.model.CommonConfig (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.biz.common.model;

public class CommonConfig {
}
