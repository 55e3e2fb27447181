// Stand-in for com.alipay.plus.security.lite.SecurityGuardLiteParamContext (Alipay+/Griver/IAP container SDK, not served).
package com.alipay.plus.security.lite;

public class SecurityGuardLiteParamContext {
}
