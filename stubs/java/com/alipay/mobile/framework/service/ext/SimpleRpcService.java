// Stand-in for com.alipay.mobile.framework.service.ext.SimpleRpcService (Alipay+/IAP Connect SDK, a host program's API, not served).
package com.alipay.mobile.framework.service.ext;

/** Sends an RPC given as an operation type and a JSON request, and returns the JSON answer. */
public interface SimpleRpcService {
    String executeRPC(String operationType, String requestData);
}
