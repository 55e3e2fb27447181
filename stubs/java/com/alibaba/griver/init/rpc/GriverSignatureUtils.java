// Stand-in for com.alibaba.griver.init.rpc.GriverSignatureUtils (Alipay+/Griver/IAP container SDK, not served).
package com.alibaba.griver.init.rpc;

public class GriverSignatureUtils {
}
