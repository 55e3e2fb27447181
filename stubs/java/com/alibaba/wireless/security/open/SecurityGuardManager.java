// Stand-in for com.alibaba.wireless.security.open.SecurityGuardManager (Alipay+/Griver/IAP container SDK, not served).
package com.alibaba.wireless.security.open;

public class SecurityGuardManager {
}
