// Stand-in for com.alipay.plus.security.lite.SecurityGuardLiteParamContext (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.alipay.plus.security.lite;

import java.util.Map;

/** What a request signature is made from. */
public class SecurityGuardLiteParamContext {
    public String appKey;
    public Map<String, String> paramMap;
    public int requestType;
}
