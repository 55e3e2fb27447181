// Stand-in for com.alipay.plus.security.lite.ISecurityGuardLiteManager (Alipay+/Griver/IAP container SDK, not served).
package com.alipay.plus.security.lite;

public class ISecurityGuardLiteManager {
}
