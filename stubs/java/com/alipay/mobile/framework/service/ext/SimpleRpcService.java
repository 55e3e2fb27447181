// Stand-in for com.alipay.mobile.framework.service.ext.SimpleRpcService (Alipay+/Griver/IAP container SDK, not served).
package com.alipay.mobile.framework.service.ext;

public class SimpleRpcService {
}
