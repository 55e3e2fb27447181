// Stand-in for com.alibaba.ariver.kernel.common.service.executor.ExecutorType (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.kernel.common.service.executor;

public enum ExecutorType {
    IO,
    NETWORK,
    SYNC,
    UI
}
