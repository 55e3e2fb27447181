// Stand-in for com.alipay.plus.security.lite.SecurityGuardLiteManager (Alipay+/Griver/IAP container SDK, not served).
package com.alipay.plus.security.lite;

public class SecurityGuardLiteManager {
}
