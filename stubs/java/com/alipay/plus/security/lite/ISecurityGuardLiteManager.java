// Stand-in for com.alipay.plus.security.lite.ISecurityGuardLiteManager (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.alipay.plus.security.lite;

public interface ISecurityGuardLiteManager {
    String signRequest(SecurityGuardLiteParamContext context, String authCode);
}
