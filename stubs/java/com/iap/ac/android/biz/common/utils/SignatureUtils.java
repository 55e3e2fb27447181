// Stand-in for com.iap.ac.android.biz.common.utils.SignatureUtils (Alipay+/Griver/IAP container SDK, not served).
package com.iap.ac.android.biz.common.utils;

public class SignatureUtils {
}
