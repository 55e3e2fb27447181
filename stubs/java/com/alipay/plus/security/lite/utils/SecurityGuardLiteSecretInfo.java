// Stand-in for com.alipay.plus.security.lite.utils.SecurityGuardLiteSecretInfo (Alipay+/Griver/IAP container SDK, not served).
package com.alipay.plus.security.lite.utils;

public class SecurityGuardLiteSecretInfo {
}
