// Stand-in for com.iap.ac.android.biz.common.utils.Utils (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.biz.common.utils;

public class Utils {
}
